package com.talnevel.dgj.entity.common

/**
 * 响应报文：报文头、业务数据、分页
 */
data class CommonResponse<out T>(
        val meta: ResponseMeta?,
        val result: T?,
        val page: ResponsePage?
)
