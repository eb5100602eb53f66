package com.talnevel.dgj.entity.response

/**
 * 添加提现卡结果：rspCod 为 "00" 时成功
 */
data class AddDepositBankCardResponse(
        val rspCod: String?,
        val rspMsg: String?
)
