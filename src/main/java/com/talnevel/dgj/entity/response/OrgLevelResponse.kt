package com.talnevel.dgj.entity.response

/**
 * Amounts and the max-star flags are strings; only nextProgress and nextStarAmount may be null.
 */
data class OrgLevelResponse(
    val lastMonthAllTradeSum: String,//上月总交易量
    var currentStar: String,//当前星级
    val currentMonthTotal: String,//本月交易量
    val starType: String,//星级类型
    var nextStarRemaindAmount: String,//升级还差
    var nextStar: String,//下一星级
    val isCurrentMaxStar: String,//当前等级是否为最高等级
    val isNextMaxStar: String,//下一等级是否为最高等级
    val settleType: String,//分润结算类型
    val startNames: List<LevelInfo>,//星级变更记录
    val nextProgress: String?,//下一等级进度
    val nextStarAmount: String?//升级金额
)
