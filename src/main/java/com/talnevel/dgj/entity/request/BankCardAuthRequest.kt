package com.talnevel.dgj.entity.request

/**
 * 银行卡认证：户名、身份证号、卡号
 */
data class BankCardAuthRequest(
        val accountName: String?,
        val cerNo: String?,
        val cardNo: String?
)
