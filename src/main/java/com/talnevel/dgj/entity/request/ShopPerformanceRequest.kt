package com.talnevel.dgj.entity.request

/**
 * Same orgId and policyId as ShopPerformanceListRequest, both nullable here.
 */
data class ShopPerformanceRequest(

    val orgId: String?,

    val policyId: String?
)
