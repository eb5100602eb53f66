/*
 * Holds the same five monthly totals as TeamIncome, but as nullable strings.
 */
package com.talnevel.dgj.entity.response

data class TeamInfoResponse(
    val monthAddAgentTotal : String?,
    val monthAddShopTotal : String?,
    val terminalTotal : String?,
    val monthTransAmount : String?,
    val monthIncomeAmount : String?
)
