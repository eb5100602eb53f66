/*
 * Holds nullable, default-free query parameters for an account performance detail request.
 */
package com.talnevel.dgj.entity.request

data class AccountPerformanceDetailWithRequestTypeRequest(
    val orgId: String?,
    val timeType: String?,
    val startTime: String?,
    val endTime: String?,
    val policyId: String?,
)
