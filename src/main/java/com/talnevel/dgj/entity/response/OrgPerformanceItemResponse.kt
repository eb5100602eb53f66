/*
 * Holds one organisation's performance row; unlike the detail summary, every field is a non-null
 * String that must be supplied when built.
 */
package com.talnevel.dgj.entity.response

data class OrgPerformanceItemResponse(
        val orgId: String,
        val orgName: String,
        val userType: String,
        val tradeAmount: String,
        val devoteAmount:String,
        val yestDayActiveAmount: String,
        val yestDayActiveTotal: String,
        val toDayActiveAmount: String,
        val toDayActiveTotal: String
)
