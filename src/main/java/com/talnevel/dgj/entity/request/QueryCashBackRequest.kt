package com.talnevel.dgj.entity.request

/**
 * orgId and cashbackTime are required, while devNo, shopNo and cashbackType may be null.
 */
data class QueryCashBackRequest(
    val devNo: String?,
    val shopNo: String?,
    val orgId: String,
    val cashbackTime: String,
    val cashbackType: String?
)
