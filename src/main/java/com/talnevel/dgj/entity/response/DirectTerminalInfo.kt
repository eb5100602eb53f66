package com.talnevel.dgj.entity.response

/**
 * 机具统计：总数、已绑定、未绑定
 */
data class DirectTerminalInfo(
        val deviceCnt: String?,
        val bindCnt: String?,
        val unBindCnt: String?
)
