/*
 * Holds an unbind result's status and message, both of which may be null.
 */
package com.talnevel.dgj.entity.response

data class TerminalUnbindResponse(
    val status: String?,
    val message: String?
)
