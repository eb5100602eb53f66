package com.talnevel.dgj.entity.response

/**
 * 商户业绩汇总
 */
data class ShopPerformanceResponse(
        val tradeAmountTotal: String?, //本月交易
        val tradeAmount: String?, //当日交易
        val profitAmountTotal: String?, //本月收益
        val profitAmount: String?, //当日收益
        val activeAllTotal: String?, //本月激活
        val activeTotal: String? //当日激活
)
