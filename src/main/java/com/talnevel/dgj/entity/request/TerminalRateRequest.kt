/*
 * Wraps a single device number, which may be null.
 */
package com.talnevel.dgj.entity.request

data class TerminalRateRequest(
    val devNo: String?
)
