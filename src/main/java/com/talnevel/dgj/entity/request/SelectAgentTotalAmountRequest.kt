/*
 * Wraps a single nullable orgId with generated equals, hashCode and copy.
 */
package com.talnevel.dgj.entity.request

data class SelectAgentTotalAmountRequest(
        val orgId: String?
)
