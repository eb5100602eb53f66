package com.talnevel.dgj.entity.response

/**
 * 活动返现按日/按月汇总
 */
data class ActivityIncomeResponse(
        val statisticsTime: String?,
        val statisticsTimeDay: String?,
        val cashbackAmountTotal: String?
)
