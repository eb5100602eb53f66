package com.talnevel.dgj.entity.response

/**
 * Every field, amounts included, is a nullable string, so callers must null-check before parsing.
 */
data class OrgPerformanceDetailItemResponse(
    val tradeAmount: String?, //该机构本月累计交易量
    val sumAmount: String?, //该机构自入驻至今累计总交易量
    val activeTotal: String?, //昨日新增激活数
    val targetTotal: String?, //该机构任务总数
    val profitAmount: String?, //该机构当月利润
    val returnAmount: String?, //该机构扩展费
    val tradeDate: String?, //交易日期
    val tradeMonth: String?, //交易年月
    val devoteAmount: String?,
    val orgId: String?, //业务id
    val orgType: String?
)
