package com.talnevel.dgj.entity.response

/**
 * 商户列表的一行
 */
data class MerchantsDetailsInfo(
        val shopName: String?,
        val phoneNo: String?,
        val tradeAmount: String?
)
