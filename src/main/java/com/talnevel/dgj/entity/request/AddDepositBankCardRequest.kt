package com.talnevel.dgj.entity.request

/**
 * 添加提现银行卡
 */
data class AddDepositBankCardRequest(
        val orgId: String?,
        val accountName: String?,//开户名
        val bankName: String?,//银行名称
        val bankNo: String?,//网点联行号
        val cardNo: String?,//卡号
        val bankType: String?,//卡类型
        val bankAddress: String?,//开户地区
        val bankBranch: String?,//开户网点
        val accountType: String?,//账户类型
        val parentBankNo: String?,//总行行号
        val cardType: String?,//卡类型
        val cerNo: String?,//身份证号
        val bankCardPhoneNo: String?//银行预留手机号
)
