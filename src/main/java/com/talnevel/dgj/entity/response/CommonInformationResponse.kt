package com.talnevel.dgj.entity.response

/**
 * 基本信息页的一行：标题、内容；isShowView 为 true 时与上一行留出间隔
 */
data class CommonInformationResponse(
        val text: String?,
        val value: String?,
        val isShowView: Boolean = false
)
