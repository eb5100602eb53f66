package com.talnevel.dgj.entity.request

/**
 * 推送消息详情
 */
data class TimelyMessageDetailsRequest(
        val pushMessageLogId: String?
)
