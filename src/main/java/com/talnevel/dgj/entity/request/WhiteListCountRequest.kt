package com.talnevel.dgj.entity.request

/**
 * @param orgId 商户号
 */
data class WhiteListCountRequest(
    val orgId: String?
)
