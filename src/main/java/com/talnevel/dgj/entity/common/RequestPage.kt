package com.talnevel.dgj.entity.common

/**
 * 分页请求：页码从0开始
 */
data class RequestPage(
        val pageNumber: Int,
        val pageSize: Int
)
