package com.talnevel.dgj.entity.request

/**
 * @param orgId 商户号
 * @param businessType 业务类型
 */
data class WalletRequest(
    val orgId: String?,
    val businessType: String?
)
