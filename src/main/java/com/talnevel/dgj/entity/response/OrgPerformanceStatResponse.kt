package com.talnevel.dgj.entity.response

/**
 * Every field is a nullable String, so callers must handle null figures.
 */
data class OrgPerformanceStatResponse(
    val tradeTotal: String?, //本月累计交易
    val deviceAmount: String?, //激活量
    val shopAmount: String?, //店铺总数
    val totalAmount: String?, //总回款
    val activityTotal: String?, //日激活累计交易
    val targetAmount: String?, //目标完成
    val notActiveTotal: String?, //未激活
    val pseudoActivationTotal: String? //伪激活量
)
