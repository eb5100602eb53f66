package com.talnevel.dgj.entity.request

/**
 * 商户收益 请求参数
 */
data class MerchantsEarningsRequest(
    val orgId : String,
    val relationType: String,
    val timeType: String,
    val begin : String,
    val end : String
)
