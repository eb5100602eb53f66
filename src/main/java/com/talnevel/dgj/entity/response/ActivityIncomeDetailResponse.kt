package com.talnevel.dgj.entity.response

/**
 * 活动返现明细：商户、达标时间、返现金额
 */
data class ActivityIncomeDetailResponse(
        val shopName: String?,
        val reachTime: String?,
        val cashbackAmount: String?
)
