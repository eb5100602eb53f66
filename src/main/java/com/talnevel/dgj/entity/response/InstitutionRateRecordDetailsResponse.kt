package com.talnevel.dgj.entity.response

/**
 * 机构费率修改记录详情
 */
class InstitutionRateRecordDetailsResponse(
    val rateInfos: List<InstitutionsRateInfo>?
)
