package com.talnevel.dgj.entity.response

/**
 * 商户收益累计
 */
data class MerchantsEarningsResponse(
        val accuIncome: Double? //累计收益
)
