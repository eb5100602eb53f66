package com.talnevel.dgj.entity.request

/**
 * 按卡号查询所属银行
 */
data class BankCardInfoRequest(
        val cardNo: String?
)
