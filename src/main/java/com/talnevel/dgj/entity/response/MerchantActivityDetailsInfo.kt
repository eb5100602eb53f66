package com.talnevel.dgj.entity.response

/**
 * 商户活动的一次达标记录
 */
data class MerchantActivityDetailsInfo(
        val stage: String?, //达标次数
        val targetEndTime: String?,
        val targetStatus: String?,
        val distanceTargetAmount: String?, //距达标金额
        val totalCashbackAmount: String? //返现金额
)
