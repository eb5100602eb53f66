package com.talnevel.dgj.entity.request

/**
 * timeType is an Int, where 1 means this year and 2 this month.
 */
data class PartnerLineChartRequest(
        val timeType: Int, //1 本年度 2 本月
        val orgId: String //机构号

)
