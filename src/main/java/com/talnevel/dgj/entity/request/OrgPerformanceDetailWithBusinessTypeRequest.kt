/*
 * Only orgId and policyId must be passed, possibly as null; timeType, startTime and endTime
 * default to null.
 */
package com.talnevel.dgj.entity.request

data class OrgPerformanceDetailWithBusinessTypeRequest(
    val orgId: String?,
    val timeType: String? = null,
    val startTime: String?=null,
    val endTime: String?=null,
    val policyId: String?
)
