/*
 * Every field, including the nested WhiteListShopImge, is nullable, so any of them may be absent.
 */
package com.talnevel.dgj.entity.request

data class ApplyShopWhiteListRequest(val orgId: String?, val shopId: String?, val shopType: String?,
                                     val whiteListShopImge: WhiteListShopImge?)
