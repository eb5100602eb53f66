/*
 * Pairs a msgId with a userId; both are required non-null strings with no defaults.
 */
package com.talnevel.dgj.entity.request

data class InsertReadLogRequest(
    val msgId: String,
    val userId: String
)
