package com.talnevel.dgj.entity.request

/**
 * 代理商下的店铺转移 检查
 * 请求
 */
data class MerchantsMigrationCheckReq(
    val orgId: String,
    val shopId:String
)
