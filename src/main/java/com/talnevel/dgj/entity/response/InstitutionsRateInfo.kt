/*
 * Holds the rate strings for one tradeType. Every field is nullable.
 */
package com.talnevel.dgj.entity.response

data class InstitutionsRateInfo(
    val tradeType: String?,
    val debitCardRate: String?,
    val creditCardRate: String?,
    val singleT0Cost: String?
)
