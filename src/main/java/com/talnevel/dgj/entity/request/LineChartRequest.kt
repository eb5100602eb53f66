/*
 * Wraps one required orgId; it has the same shape as IntegralDetailRequest but is a distinct type.
 */
package com.talnevel.dgj.entity.request

data class LineChartRequest(
        val orgId: String
)
