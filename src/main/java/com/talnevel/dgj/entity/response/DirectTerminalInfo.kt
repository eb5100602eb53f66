package com.talnevel.dgj.entity.response

/**
 * 机具统计：总数、已绑定、未绑定
 */
data class DirectTerminalInfo(
        val deviceCnt: Int = 0,
        val bindCnt: Int = 0,
        val unBindCnt: Int = 0
)
