/*
 * Request data with a nullable orgId and a required timeType string.
 */
package com.talnevel.dgj.entity.request

data class QueryAgentDepositRewardRequest(
    val orgId: String?,
    val timeType: String
)
