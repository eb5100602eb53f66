package com.talnevel.dgj.entity.request

/**
 * Every filter is nullable, so callers may leave any unset.
 */
data class ShopPerformanceListRequest(

    val orgId: String?,

    val collectType: String?,

    val shopStatus: String?,
    val policyId: String?
)
