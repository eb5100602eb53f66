package com.talnevel.dgj.entity.request

/**
 * Same agentId and deviceNo as ShopPerformanceListRequest, both nullable here.
 */
data class ShopPerformanceRequest(

    val agentId: String?,

    val deviceNo: String?
)
