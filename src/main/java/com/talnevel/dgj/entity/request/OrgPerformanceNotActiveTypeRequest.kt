/*
 * Three nullable strings with no defaults, so orgId, policyId and type must each be passed,
 * possibly null.
 */
package com.talnevel.dgj.entity.request

data class OrgPerformanceNotActiveTypeRequest(
    val orgId: String?,
    val policyId: String?,
    val type:String?
)
