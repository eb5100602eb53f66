/*
 * Holds three non-null string trade figures, keyed by day, month and history.
 */
package com.talnevel.dgj.entity.response

data class PerformanceTradingResponse(
    val dayTrade: String,
    val monthTrade: String,
    val historyTrade: String
)
