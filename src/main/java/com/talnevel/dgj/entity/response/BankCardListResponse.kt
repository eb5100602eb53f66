package com.talnevel.dgj.entity.response

/**
 * 已绑定的提现银行卡
 */
data class BankCardListResponse(
        val id: String?,
        val bankName: String?,
        val cardNo: String?
)
