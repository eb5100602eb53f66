/*
 * Nullable string fields for one merchant; the amount is text, not a number.
 */
package com.talnevel.dgj.entity.response

data class MerchantInfo(
        val merchantName: String?,
        val merchantPhone: String?,
        val merchantAmount: String?
)
