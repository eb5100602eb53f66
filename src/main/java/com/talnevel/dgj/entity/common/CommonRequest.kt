package com.talnevel.dgj.entity.common

/**
 * 请求报文：报文头、业务数据、分页（可选）
 */
data class CommonRequest<T> @JvmOverloads constructor(
        val meta: RequestMeta,
        val body: T,
        val page: RequestPage? = null
)
