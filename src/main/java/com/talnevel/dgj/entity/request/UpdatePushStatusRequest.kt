package com.talnevel.dgj.entity.request

/**
 * 修改推送开关
 */
data class UpdatePushStatusRequest(
        val pushMessageManagerId: String?,
        val pushStatus: String?
)
