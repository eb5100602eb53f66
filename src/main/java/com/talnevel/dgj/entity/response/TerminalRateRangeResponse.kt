/*
 * Wraps a terminal rate list, which may be null, as a response.
 */
package com.talnevel.dgj.entity.response

data class TerminalRateRangeResponse(
    val feeList: List<TerminalRate>?
)
