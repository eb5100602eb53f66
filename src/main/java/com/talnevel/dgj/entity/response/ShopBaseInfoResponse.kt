package com.talnevel.dgj.entity.response

/**
 * @param shopName: 门店名称
 * @param shopId: 门店代码
 * @param orgId: 门店内部机构号
 * @param shopPer: 商户等级
 * @param shopType: 店铺类型
 * @param shopTypeDesc: 店铺类型名称
 * @param certNo: 营业执照号码
 * @param province: 店铺所在省
 * @param city: 店铺所在市
 * @param address: 店铺地址
 * @param returnReson: 驳回原因
 *
 * @param shopAccountInfoDto: 账户
 */
data class ShopBaseInfoResponse(
    val shopId: String?,
    val orgId: String?,
    val shopName: String?,
    val shopType: String?,
    val shopTypeDesc: String?,
    val shopPer: String?,
    val certNo: String?,

    val province: String? = "",
    val city: String? = "",
    val address: String? = "",

    val county: String? = "",
    val returnReson: String?,
    val shopAccountInfoDto: ShopAccountInfoDto?,

    val whiteListShopImge: WhiteListShopImge?
)
