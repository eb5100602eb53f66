package com.talnevel.dgj.entity.response

/**
 * 已读记录结果：hasMsg 为 "1" 时仍有未读消息
 */
data class InsertReadLogResponse(
        val hasMsg: String?
)
