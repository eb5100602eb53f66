package com.talnevel.dgj.entity.response

/**
 * 活动返现总额
 */
data class ActivityIncomeTotalResponse(
        val cashbackAmountTotal: String?
)
