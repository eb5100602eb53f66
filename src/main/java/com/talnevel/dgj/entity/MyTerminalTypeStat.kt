package com.talnevel.dgj.entity

/**
 * 机具类型统计：类型名称与数量
 */
data class MyTerminalTypeStat(
        val typeName: String?,
        val typeCount: String?
)
