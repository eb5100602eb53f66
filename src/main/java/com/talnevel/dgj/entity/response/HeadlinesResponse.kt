package com.talnevel.dgj.entity.response

/**
 * 首页头条：内容与链接
 */
data class HeadlinesResponse(
        val msgContent: String,
        val url: String?
)
