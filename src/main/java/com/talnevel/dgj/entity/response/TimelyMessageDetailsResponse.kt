/*
 * Holds a message's details; every field, even createTime and readStatus, is a non-null String.
 */
package com.talnevel.dgj.entity.response

data class TimelyMessageDetailsResponse(
    val pushMessageLogId: String,
    val content: String,
    val contentTitle: String,
    val userName: String,
    val odSign: String,
    val createTime: String,
    val readStatus: String
)
