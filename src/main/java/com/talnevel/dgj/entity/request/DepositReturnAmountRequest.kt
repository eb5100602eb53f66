/*
 * Value holder pairing two nullable strings, compared and hashed by value.
 */
package com.talnevel.dgj.entity.request

data class DepositReturnAmountRequest(
    val orgId: String?,
    val activityNo: String?
)
