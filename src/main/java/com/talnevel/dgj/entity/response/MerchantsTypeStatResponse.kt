package com.talnevel.dgj.entity.response

/**
 * 商户分类统计：各类数量与说明
 */
data class MerchantsTypeStatResponse(
        val merchantNum: String?,
        val bestShopNum: String?,
        val bestShopRemark: String?,
        val activeShopNum: String?,
        val activeShopRemark: String?,
        val silentShopNum: String?,
        val silentShopRemark: String?,
        val newShopNum: String?,
        val newShopRemark: String?
)
