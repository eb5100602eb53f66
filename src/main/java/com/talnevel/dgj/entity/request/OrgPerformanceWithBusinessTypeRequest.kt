package com.talnevel.dgj.entity.request

/**
 * Only policyId may be null; orgId and flagType are always required.
 */
data class OrgPerformanceWithBusinessTypeRequest(
    val orgId: String,
    val flagType: String,
    val policyId:String?
)
