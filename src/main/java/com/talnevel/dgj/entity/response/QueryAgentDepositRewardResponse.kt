/*
 * Pairs a nullable total and time with a nullable list of item entries.
 */
package com.talnevel.dgj.entity.response

data class QueryAgentDepositRewardResponse(
    val createTime: String?,
    val depositRewardAmount: String?,
    val profitDtos: List<QueryAgentDepositRewardItemResponse>?
)
