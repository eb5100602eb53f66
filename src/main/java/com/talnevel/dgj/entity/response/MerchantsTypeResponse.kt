package com.talnevel.dgj.entity.response

import java.io.Serializable

/**
 * 商户类型设置: the org's current rules for 优质 and 活跃 merchants (days, amount, count), as the
 * setting screen shows and sends them back.
 */
data class MerchantsTypeResponse(
    val bestShopDay: String?,
    val bestShopAmount: String?,
    val activeShopDay: String?,
    val activeShopAmount: String?,
    val activeShopNum: String?
) : Serializable
