/*
 * Holds one organisation's terminal figures, all as strings, where only lose is nullable and the
 * mutable isShowData flag defaults to false.
 */
package com.talnevel.dgj.entity.response

data class TerminalDetails(val orgName: String, val orgCode: String, val allNum: String,
                           val bund: String, val unBund: String, val cashback: String,
                           val unCashback: String,
                           val lose: String?,var isShowData:Boolean = false)
