package com.talnevel.dgj.entity.response

/**
 * 账单汇总：总收入、总支出及按月汇总
 */
data class DayBookStatusResponse(
        val entryAmount: String?,
        val outAmount: String?,
        val totalAmount: List<DayBookMonthResponse>? //按月汇总
)
