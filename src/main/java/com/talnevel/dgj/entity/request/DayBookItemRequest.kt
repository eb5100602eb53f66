/*
 * Holds a nullable orgId and three optional strings that default to null.
 */
package com.talnevel.dgj.entity.request

/**
 * Only orgId has no default, so every caller must pass it, even as null.
 */
data class DayBookItemRequest(
        val orgId: String?,
        val currentMonth: String?=null,
    val billType:String?=null,
    val tabLayout:String?=null
)
