package com.talnevel.dgj.entity.response

/**
 * 商户活动的一次达标记录
 */
data class MerchantActivityDetailsInfoJzs(
        val stage: String?, //达标次数
        val targetEndTime: String?,
        val targetStatus: String?,
        val tradeAmount: String?
)
