package com.talnevel.dgj.entity.response

/**
 * 交易排行的一行
 */
data class TransactionNumberResponse(
        val orgName: String
)
