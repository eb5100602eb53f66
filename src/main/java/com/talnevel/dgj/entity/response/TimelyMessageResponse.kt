package com.talnevel.dgj.entity.response

/**
 * 推送消息的一条
 */
data class TimelyMessageResponse(
        val pushMessageLogId: String?,
        val titleType: String?,
        val contentTitle: String?,
        val content: String?,
        val createTime: String?,
        val readStatus: String?
)
