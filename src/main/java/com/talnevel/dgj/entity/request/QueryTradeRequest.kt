package com.talnevel.dgj.entity.request

/**
 * @Description 交易量
 */
data class QueryTradeRequest(
    val devNo: String?,
    val shopNo: String?,
    val orgId: String,
    val payTime: String,
    val payType: String?
)
