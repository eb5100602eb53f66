package com.talnevel.dgj.entity.request

/**
 * Only deviceNo may be null; orgId and orgType are always required.
 */
data class OrgPerformanceWithBusinessTypeRequest(
    val orgId: String,
    val orgType: String,
    val deviceNo:String?
)
