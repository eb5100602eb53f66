/*
 * Wraps a single non-null string, terminalAbbre, as an immutable value.
 */
package com.talnevel.dgj.entity.response

data class OwnTerminalType(
          val terminalAbbre: String
)
