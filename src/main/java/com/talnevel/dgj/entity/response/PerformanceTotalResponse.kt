/*
 * Carries fourteen nullable String properties as an immutable record with no behaviour, so readers
 * must handle null and parse the text themselves.
 */
package com.talnevel.dgj.entity.response

/**
 * Generated equals and copy span all fourteen properties.
 */
data class PerformanceTotalResponse(
    val monthActiveAmount: String?,
    val dayActiveAmount: String?,
    val monthAmount: String?,
    val dayAmount: String?,
    val monthActiveTotal: String?,
    val dayActiveTotal: String?,
    val shopAmount: String?,
    val tradeTotal: String?,
    val deviceAmount: String?,
    val totalAmount: String?,
    val activityTotal: String?,
    val targetAmount: String?,
    val notActiveTotal: String?,
    val pseudoActivationTotal: String?
)
