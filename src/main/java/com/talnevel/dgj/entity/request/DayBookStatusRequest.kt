/*
 * Value holder; only orgId must be passed, the rest default null.
 */
package com.talnevel.dgj.entity.request

data class DayBookStatusRequest(
    val orgId: String?,
    val currentMonth: String? = null,
    val billType: String? = null,
    val tabLayout: String? = null
)
