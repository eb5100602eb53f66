package com.talnevel.dgj.entity.response

/**
 * 机构费率可调区间
 */
data class InstitutionRateIntervalResponse(
        val rateInfos: List<InstitutionRateMinInfo>?, //下限
        val deviceFeeList: List<InstitutionRateMaxInfo>? //上限
)
