/*
 * Five nullable strings, including txnTimeStart and txnTimeEnd, so any field may be sent as null.
 */
package com.talnevel.dgj.entity.request

data class SubOrgTradeAmountRequest(
    val agentId: String?,
    val collectType: String?,
    val txnTimeStart: String?,
    val txnTimeEnd: String?,
    val relationType: String?
)
