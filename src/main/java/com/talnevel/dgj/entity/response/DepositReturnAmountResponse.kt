package com.talnevel.dgj.entity.response

/**
 * 押金返还金额
 */
data class DepositReturnAmountResponse(
        val returnAmount: String?
)
