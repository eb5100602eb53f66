/*
 * Holds an org id, a query date type and start and end times, all non-null strings.
 */
package com.talnevel.dgj.entity.request

data class OrgIncomeRequest(
        val orgId: String,
        val queryDateType: String,
        val startTime: String,
        val endTime: String
)
