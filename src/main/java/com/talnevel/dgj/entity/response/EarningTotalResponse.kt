package com.talnevel.dgj.entity.response

/**
 * 收益总计
 */
data class EarningTotalResponse(
        val profitTotalAmount: String?, //总收益
        val tradeProfitAmount: String?, //交易分润
        val fxAmount: String? //返现收益
)
