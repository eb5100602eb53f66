package com.talnevel.dgj.entity.response

/**
 * 机构费率下限（按交易类型）
 */
data class InstitutionRateMinInfo(
        val tradeType: String?,
        val minCardRate: String?,
        val minDebitRate: String?,
        val minSingle: String?
)
