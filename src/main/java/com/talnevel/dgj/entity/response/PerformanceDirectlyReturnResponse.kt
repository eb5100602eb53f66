/*
 * Holds totals for the overall, allocation and purchase figures, each as a count and an amount.
 */
package com.talnevel.dgj.entity.response

/**
 * Counts are nullable strings, while amounts are non-null strings.
 */
data class PerformanceDirectlyReturnResponse(
        // 总笔数
        val totalCount: String?,
        // 总交易金额
        val totalAmount: String,
        // 分配笔数
        val allocationCount: String?,
        // 分配金额
        val allocationAmount: String,
        // 进件笔数
        val purchaseCount: String?,
        // 进件金额
        val purchaseAmount: String
)
