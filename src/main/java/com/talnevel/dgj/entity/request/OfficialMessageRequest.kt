package com.talnevel.dgj.entity.request

/**
 *@description 公告列表
 */
data class OfficialMessageRequest(
    val odName: String,
    val userId: String,
)
