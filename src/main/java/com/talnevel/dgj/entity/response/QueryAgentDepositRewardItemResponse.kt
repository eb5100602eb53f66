/*
 * One deposit-reward entry whose four fields are all nullable strings.
 */
package com.talnevel.dgj.entity.response

data class QueryAgentDepositRewardItemResponse(
    val rewardCount: String?,
    val depositRewardAmount: String?,
    val activityName: String?,
    val createTime: String?
)
