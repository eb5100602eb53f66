/*
 * Bundles seven required non-null strings: phone, account name, card details, two flags and shop.
 */
package com.talnevel.dgj.entity.request

data class CheckBankRequest(
    val phoneNumber: String,
    val bankAccountName: String,
    val bankCardPhoneNo: String,
    val bankCardNo: String,
    val ncAuthFlag: String,
    val changeFlag: String,
    val shopId: String
)
