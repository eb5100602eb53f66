/*
 * Holds not-activated and pseudo-activated figures, each as a count, an amount and a proportion,
 * plus a creation time.
 */
package com.talnevel.dgj.entity.response

/**
 * Every figure is a nullable string, and only createTime is required; no field has a default.
 */
data class PerformanceNotActiveDetailResponse(
        //未开通笔数
        val notActiveCount: String?,
        //未开通金额
        val notActiveAmount: String?,
        //未开通占比
        val notActiveProportion: String?,
        //假开通笔数
        val pseudoActivationCount: String?,
        //假开通金额
        val pseudoActivationAmount: String?,
        //假开通占比
        val pseudoActivationProportion: String?,
        //创建时间
        val createTime: String
)
