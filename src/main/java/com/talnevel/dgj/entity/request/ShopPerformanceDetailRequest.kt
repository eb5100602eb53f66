/*
 * Bundles six nullable string parameters, such as a start and end date, into one request value.
 */
package com.talnevel.dgj.entity.request

data class ShopPerformanceDetailRequest(
    val orgId: String?,
    val collectType: String?,
    val startDate: String?,
    val endDate: String?,
    val shopId: String?,
    val policyId: String?
)
