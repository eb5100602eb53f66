package com.talnevel.dgj.entity.response

/**
 * 省市区：编码与名称
 */
data class Region(
        val code: String?,
        val name: String?
)
