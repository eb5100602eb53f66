/*
 * Holds orgId, an Int type and isDistinctType, which is typed as a String rather than a Boolean.
 */
package com.talnevel.dgj.entity.request

data class IncomeChartRequest(
        val orgId: String,
        val type: Int,
        val isDistinctType: String
)
