/*
 * Pairs nullable orgId and policyId strings, compared field by field.
 */
package com.talnevel.dgj.entity.request

data class SelectAgentTotalAmountWithBusinessTypeRequest(
        val orgId: String?,
        val policyId: String?
)
