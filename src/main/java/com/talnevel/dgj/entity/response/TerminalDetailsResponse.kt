/*
 * Wraps four integer totals with a list of TerminalDetails that may be null rather than empty.
 */
package com.talnevel.dgj.entity.response

data class TerminalDetailsResponse(val myTerminal: Int, val terminalTotal: Int,
                                   val addMyTerminal: Int, val addTerminalTotal: Int,
                                   val terminalList: List<TerminalDetails>?)
