/*
 * Holds monthly team totals as numbers, each defaulting to zero, so an omitted value reads as 0 or
 * 0.0.
 */
package com.talnevel.dgj.entity.response

data class TeamIncome (
    val monthAddAgentTotal : Int = 0,
    val monthAddShopTotal : Int = 0,
    val terminalTotal : Int = 0,
    val monthTransAmount : Double = 0.0,
    val monthIncomeAmount : Double = 0.0
)
