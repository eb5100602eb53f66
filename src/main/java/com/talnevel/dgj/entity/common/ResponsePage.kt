package com.talnevel.dgj.entity.common

/**
 * 分页响应
 */
data class ResponsePage(
        val pageNumber: Int,
        val totalPages: Int,
        val totalElements: Int
)
