/*
 * Holds a performance summary for a trade date, with nullable string amounts and totals plus two
 * nullable lists sharing one item type.
 */
package com.talnevel.dgj.entity.response

/**
 * Amounts are strings, so callers must null-check and parse them before any arithmetic.
 */
data class OrgPerformanceDetailResponse(
        val tradeDate: String?,
        val profitAmount: String?,
        val returnAmount: String?,
        val dayAmount: String?,
        val dayActiveAmount: String?,
        val dayActiveTotal: String?,
        val targetTotal: String?,
        val monthAmount: String?,
        val monthActiveAmount: String?,
        val monthActiveTotal: String?,
        val activeTotal: String?,
        val devoteAmount: String?,
        val tradeAmount: String?,
        val orgList: List<OrgPerformanceDetailItemResponse>?,
        val detailList: List<OrgPerformanceDetailItemResponse>?
)
