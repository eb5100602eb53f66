package com.talnevel.dgj.entity.request

/**
 * 提现卡四要素校验
 */
data class BankCheckFourAuthRequest(
        val orgId: String?,
        val phone: String?
)
