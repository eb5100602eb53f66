package com.talnevel.dgj.entity.response

/**
 * 机具费率（按交易类型）
 */
data class TerminalRate(
        val tradeType: String?,
        val creditCardFee: String?,
        val creditCardFeeLow: String?,
        val creditCardFeeHigh: String?,
        val creditCardWithdrawFee: String?,
        val debitCardFee: String?,
        val debitCardFeeLow: String?,
        val debitCardFeeHigh: String?,
        val debitCardWithdrawFeeLow: String?,
        val debitCardWithdrawFeeHigh: String?
)
