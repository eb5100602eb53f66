package com.talnevel.dgj.entity.request

/**
 * @param orgId 商户号
 * @param businessType 操作类型
 */
data class WithdrawCashPreRequest(
    val orgId: String,
    val payAmount: String?,
    val businessType: String?
)
