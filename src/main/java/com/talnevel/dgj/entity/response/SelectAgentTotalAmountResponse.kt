/*
 * Pairs a nullable orgId with tradeAmount, which is a non-null string rather than a number.
 */
package com.talnevel.dgj.entity.response

data class SelectAgentTotalAmountResponse (
    val orgId:String?,
    val tradeAmount:String
)
