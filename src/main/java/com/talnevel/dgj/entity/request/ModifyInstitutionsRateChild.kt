package com.talnevel.dgj.entity.request

/**
 * 修改机构费率 请求 子项
 */
data class ModifyInstitutionsRateChild(
    val tradeType: String,
    val debitCardRate: String,
    val creditCardRate: String,
    val singleT0Cost: String? = null // 单笔服务手续费
)
