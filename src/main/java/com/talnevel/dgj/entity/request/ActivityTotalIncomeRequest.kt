package com.talnevel.dgj.entity.request

/**
 * 活动返现总额查询
 */
data class ActivityTotalIncomeRequest(
        val orgId: String?,
        val beginTime: String?
)
