package com.talnevel.dgj.entity.request

/**
 * orgId and date are required, while terminalNo, shopNo and cashBackType may be null.
 */
data class QueryCashBackRequest(
    val terminalNo: String?,
    val shopNo: String?,
    val orgId: String,
    val date: String,
    val cashBackType: String?
)
