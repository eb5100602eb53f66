package com.talnevel.dgj.entity.request

/**
 * 推送消息列表
 */
data class TimelyMessageRequest(
        val odSign: String?
)
