package com.talnevel.dgj.entity.response

/**
 * 商户收益按日/按月的一行
 */
data class MerchantsEarningsInfo(
        val time: String?,
        val totalAmount: String?, //总收益
        val profitAmount: String?, //交易分润
        val commissionAmount: String?, //返现收益
        val depositProfitAmount: String?, //押金分润
        val tradeAmount: String?, //交易额
        val addTerminal: String? //新增激活
)
