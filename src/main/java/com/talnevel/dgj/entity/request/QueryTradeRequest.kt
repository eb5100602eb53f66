package com.talnevel.dgj.entity.request

/**
 * @Description 交易量
 */
data class QueryTradeRequest(
    val terminalNo: String?,
    val shopNo: String?,
    val orgId: String,
    val date: String,
    val listType: String?
)
