package com.talnevel.dgj.entity.response

/**
 * 机构费率上限（按交易类型）
 */
data class InstitutionRateMaxInfo(
        val tradeType: String?,
        val maxCardRate: String?,
        val maxDebitRate: String?,
        val maxSingle: String?
)
