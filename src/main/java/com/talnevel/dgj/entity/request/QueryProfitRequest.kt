package com.talnevel.dgj.entity.request

/**
 * @Description 查询收益
 */
data class QueryProfitRequest(
    val terminalNo: String?,
    val shopNo: String?,
    val orgId: String,
    val listType: String?,
    val date: String
)
