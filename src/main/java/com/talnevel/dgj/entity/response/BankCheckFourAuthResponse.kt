package com.talnevel.dgj.entity.response

/**
 * 四要素校验结果：rspCod 为 "00" 时成功
 */
data class BankCheckFourAuthResponse(
        val rspCod: String?,
        val rspMsg: String?
)
