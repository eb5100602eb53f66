package com.talnevel.dgj.entity.request

/**
 * @Description : 活动分润列表请求数据
 */
data class ActivityIncomeDetailRequest(
        val orgId: String,
        val beginTime: String,
        val timeType: String,
        val relationType: String)
