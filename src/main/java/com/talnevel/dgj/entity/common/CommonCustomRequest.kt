package com.talnevel.dgj.entity.common

/**
 * 标题与内容（配置详情中的一行）
 */
data class CommonCustomRequest(
        val text: String?,
        val data: String?
)
