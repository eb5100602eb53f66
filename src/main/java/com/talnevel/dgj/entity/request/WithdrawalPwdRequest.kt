package com.talnevel.dgj.entity.request

/**
 * @param orgId 商户号
 * @param appPayId app系统流水号
 * @param businessType 操作类型
 */
data class WithdrawalPwdRequest(
    val orgId: String,
    val payAmount: String,
    val appPayId: String,
    val password: String,
    val businessType: String?
)
