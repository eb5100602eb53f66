package com.talnevel.dgj.entity.response

/**
 * 收益明细的一项：图标、名称、金额
 */
data class EarningDetailsData(
        val icon: Int,
        val name: String?,
        val amount: String?
)
