/*
 * Immutable value of four nullable strings, so any of the agent, rank, deposit and device fields
 * may be left null.
 */
package com.talnevel.dgj.entity.request

data class ShopPerformanceListRequest(

    val agentId: String?,

    val rankFlag: String?,

    val depositFlag: String?,
    val deviceNo: String?
)
