/*
 * Request data holding orgId and policyId, both of which may be null.
 */
package com.talnevel.dgj.entity.request

data class RateInfoRequest(
    val orgId: String?,
    val policyId: String?
)
