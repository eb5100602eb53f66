package com.talnevel.dgj.entity.request

/**
 * @Description 查询收益
 */
data class QueryProfitRequest(
    val devNo: String?,
    val shopNo: String?,
    val orgId: String,
    val payType: String?,
    val payTime: String
)
