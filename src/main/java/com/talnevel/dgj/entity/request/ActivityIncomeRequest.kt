package com.talnevel.dgj.entity.request

/**
 * @Description : 分润管理入参数据
 */
data class ActivityIncomeRequest(val orgId: String?,
                                 val beginTime: String,
                                 val endTime: String,
                                 val timeType: String,
                                 val relationType: String?)
