/*
 * Pairs two nullable strings, orgId and policyId, compared by value.
 */
package com.talnevel.dgj.entity.request

data class PerformanceTotalWithBusinessTypeRequest(
        val orgId: String?,
        val policyId:String?
)
