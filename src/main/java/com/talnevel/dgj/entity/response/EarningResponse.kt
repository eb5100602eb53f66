package com.talnevel.dgj.entity.response

/**
 * 收益按日/按月汇总
 */
data class EarningResponse(
        val statisticsTime: String?,
        val profitTotalAmount: String?, //总收益
        val tradeProfitAmount: String?, //交易分润
        val fxAmount: String? //返现收益
)
