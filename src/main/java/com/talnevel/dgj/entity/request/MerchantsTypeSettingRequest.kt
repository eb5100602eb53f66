package com.talnevel.dgj.entity.request

/**
 * 商户类型设置 请求
 */
data class MerchantsTypeSettingRequest(
    val orgId: String?,
    val bestShopDay: String?,
    val bestShopAmount: String?,
    val activeShopDay:String?,
    val activeShopAmount:String?,
    val activeShopNum:String?,
    val policyId:String?
)
