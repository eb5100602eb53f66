/*
 * Pairs a nullable trade amount string with a nullable list of chart points.
 */
package com.talnevel.dgj.entity.response

data class PartnerLineChartData(
                    val tradeAmount: String?,
                    val charList : List<PartnerLinePoint>?
)
