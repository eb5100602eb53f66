package com.talnevel.dgj.entity.response

/**
 *description: 用户绩效统计返回类
 */
data class OrgPerformanceResponse(
    val monthAmount: String?, //月累计交易
    val monthActiveAmount: String?, //月活跃量
    val monthActiveTotal: String?, //月激活量
    val dayAmount: String?, //当日累计交易
    val dayActiveAmount: String?, //今日激活交易量
    val todayActiveAmount: String?, //今日激活交易
    val dayActiveTotal: String?, //今日激活量
    val activityAmount: String?, //激活量
    val returnTarget: String?, //回款
    val firstTarget: String?, //回款一
    val secondTarget: String?, //回款二
    val thirdTarget: String?, //回款三
    val toDayActiveAmount: String?, //今日激活量
    val toDayActiveTotal: String?, //今日激活
    val notActiveTotal: String?,
    val pseudoActivationTotal: String? //伪激活量
)
