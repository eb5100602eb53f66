package com.talnevel.dgj.entity.response

/**
 * 综合查询的一行：交易、返现或机构奖励
 */
data class QueryDetailResponse(
        val payType: String?,
        val payTime: String?,
        val payAmount: String?,
        val payStatus: String?,
        val cashbackType: String?,
        val cashbackTime: String?,
        val cashbackAmount: String?,
        val createTime: String?,
        val totalCashbackAmount: String?,
        val t0Amount: String?,
        val t1Amount: String?,
        val ysfAmount: String?,
        val wxAmount: String?,
        val zfbAmount: String?,
        val yxfAmount: String?,
        val ylAmount: String?
)
