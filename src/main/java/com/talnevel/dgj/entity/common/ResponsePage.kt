package com.talnevel.dgj.entity.common

import java.io.Serializable

/**
 * 分页响应
 */
data class ResponsePage(
        val pageNumber: Int,
        val totalPages: Int,
        val totalElements: Int
) : Serializable
