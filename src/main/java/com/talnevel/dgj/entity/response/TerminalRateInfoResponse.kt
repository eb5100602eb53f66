package com.talnevel.dgj.entity.response

/**
 * 机具费率
 */
data class TerminalRateInfoResponse(
        val feeList: List<TerminalRate>?
)
