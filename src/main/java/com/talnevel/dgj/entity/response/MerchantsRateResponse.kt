package com.talnevel.dgj.entity.response

/**
 * 商户费率
 */
data class MerchantsRateResponse(
        val feeList: List<MerchantsRateInfo>?
)
