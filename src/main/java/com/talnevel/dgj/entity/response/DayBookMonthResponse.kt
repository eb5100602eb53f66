package com.talnevel.dgj.entity.response

/**
 * 账单月汇总：月份、收入、支出
 */
data class DayBookMonthResponse(
        val billMonth: String?,
        val entryAmount: String?,
        val outAmount: String?
)
