package com.talnevel.dgj.entity.response

/**
 * 机具商城的一款机具
 */
data class HomeTerminalShopInfo(
        val deviceTypeName: String?,
        val devicePrice: Double?,
        val storehouse: String?, //库存
        val dataStatus: String?,
        val pictureUrl: String?
)
