package com.talnevel.dgj.entity.response

/**
 * 卡号所属银行：银行名称、卡类型（02 为信用卡）、总行行号
 */
data class BankInfoResponse(
        val bankName: String?,
        val cardType: String?,
        val parentBankNo: String?
)
