package com.talnevel.dgj.entity.response

/**
 * 商户活动详情
 */
data class MerchantActivityDetailsResponse(
        val devNo: String?,
        val activityType: String?,
        val q3ActivityType: String?,
        val depositStatus: String?,
        val depositAmount: String?,
        val depositCashbackAmount: String?,
        val depositShopReturn: String?,
        val depositAgentReturn: String?,
        val depositTargetStatus: String?,
        val depositTradeTime: String?,
        val remainAmount: String?,
        val targetEndTime: String?,
        val cashbackEndTime: String?,
        val tradeActivationStatus: String?,
        val realTargetLine: String?,
        val realTargetStatus: String?,
        val realTargetEndTime: String?,
        val realActivityDay: String?,
        val realTargetAmountTotal: String?,
        val applyNinetyAmount: String?,
        val applyNinetyTime: String?,
        val sumAmount: Double?, //累计交易额
        val targetRec: List<MerchantActivityDetailsInfo>?, //达标记录
        val deviceTargetRecs: List<MerchantActivityDetailsInfoJzs>? //达标记录
)
