package com.talnevel.dgj.entity.request

/**
 * 余额明细查询
 */
data class BalanceDetailRequest(
        val orgId: String?,
        val direction: String?,//收支方向
        val startTime: String?,
        val endTime: String?
)
