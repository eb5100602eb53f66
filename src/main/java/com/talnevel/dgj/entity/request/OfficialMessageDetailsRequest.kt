package com.talnevel.dgj.entity.request

/**
 *@description 公告详情
 */
data class OfficialMessageDetailsRequest(
    val msgId: String?
)
