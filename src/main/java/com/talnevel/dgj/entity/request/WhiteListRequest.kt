package com.talnevel.dgj.entity.request

/**
 * @param orgId 商户号
 * @param shopPhone 商户手机号
 * @param queryStatus 状态
 */
data class WhiteListRequest(
    val orgId: String?,
    val shopPhone: String?,
    val queryStatus: String?
)
