package com.talnevel.dgj.entity.common

import java.io.Serializable

/**
 * 响应报文：报文头、业务数据、分页（登录与用户信息的响应序列化后缓存）
 */
data class CommonResponse<out T>(
        val meta: ResponseMeta?,
        val result: T?,
        val page: ResponsePage?
) : Serializable
