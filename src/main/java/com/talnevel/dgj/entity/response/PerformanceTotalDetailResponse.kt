/*
 * Holds twenty-four nullable String values as one immutable record with no logic of its own, so
 * callers must handle null and parse any value themselves.
 */
package com.talnevel.dgj.entity.response

/**
 * As a data class, equals, hashCode, toString and copy all cover every constructor property, so
 * two instances are equal only when all twenty-four values match.
 */
data class PerformanceTotalDetailResponse(
    val shopAmount: String?,
    val tradeAmount: String?,
    val deviceAmount: String?,
    val createTime: String?,
    val activityAmount: String?,
    val returnTarget: String?,
    val firstTarget: String?,
    val secondTarget: String?,
    val thirdTarget: String?,
    val fourthTarget: String?,
    val tradeCountAllT0: String?,
    val tradeCountAllT1: String?,
    val tradeCountAllYsf: String?,
    val tradeCountAllWx: String?,
    val tradeCountAllZfb: String?,
    val tradeCountAllYxf: String?,
    val tradeCountAllYl: String?,
    val countTime: String?,
    val totalCount: String?,
    val sysTime: String?,
    val directCount: String?,
    val directlyCount: String?,
    val allShopCount: String?,
    val subShopCount: String?
)
