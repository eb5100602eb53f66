package com.talnevel.dgj.entity.response

/**
 * 收益详情：某日或某月的交易分润与返现收益
 */
data class EarningDetailResponse(
        val tradeProfitAmount: String?, //交易分润
        val fxAmount: String? //返现收益
)
