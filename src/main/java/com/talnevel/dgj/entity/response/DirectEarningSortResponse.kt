package com.talnevel.dgj.entity.response

/**
 * 直属机构收益排行的一行
 */
data class DirectEarningSortResponse(
        val orgName: String?,
        val profitTotalAmount: String?, //总收益
        val tradeProfitAmount: String?, //交易分润
        val fxAmount: String? //返现收益
)
