package com.talnevel.dgj.entity

/**
 * 业绩明细的一行：名称与数量
 */
data class PerformanceTotalDetailItem(
        val typeName: String?,
        val typeNum: String?
)
