/*
 * Holds one organisation's team figures as strings, plus a mutable isShowData flag that defaults
 * to false.
 */
package com.talnevel.dgj.entity.response

data class TeamDetails(
    val orgName : String,
    val orgCode : String,
    val tradeAmount : String,
    val addTerminal : String,
    val cashbackNum : String,
    val addAgent : String,
    var isShowData : Boolean = false
)
