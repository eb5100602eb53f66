package com.talnevel.dgj.entity.response

/**
 * 商户业绩排行的一行
 */
data class ShopPerformanceItemResponse(
        val shopId: String?,
        val shopName: String?,
        val shopStatus: String?,
        val tradeAmount: String?,
        val devoteAmount: String? //贡献收益
)
