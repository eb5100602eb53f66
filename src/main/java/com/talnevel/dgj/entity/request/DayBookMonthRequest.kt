/*
 * Immutable value holder of five nullable strings, each required at construction.
 */
package com.talnevel.dgj.entity.request

data class DayBookMonthRequest(
    val orgId: String?,
    val relationType: String?,
    val timeType: String?,
    val timeS: String?,
    val timeE: String?
)
