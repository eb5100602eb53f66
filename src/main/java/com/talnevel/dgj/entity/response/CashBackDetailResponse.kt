/*
 * Holds one cashback record's details, with every field, amounts and times included, as a nullable
 * string.
 */
package com.talnevel.dgj.entity.response

data class CashBackDetailResponse(
    val devNo: String?,
    val cashbackType: String?,
    val payType: String?,
    val createTime: String?,
    val totalCashbackAmount: String?,
    val profitTotalAmount: String?,
    val mercName: String?,
    val times: String?
)
