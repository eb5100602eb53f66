package com.talnevel.dgj.entity.response

/**
 * 商户费率（按交易类型）
 */
data class MerchantsRateInfo(
        val tradeType: String?,
        val mercCreditCardRate: String?, //贷记卡费率
        val mercDebitCardRate: String?, //借记卡费率
        val singleT0Cost: String? //T0单笔手续费
)
