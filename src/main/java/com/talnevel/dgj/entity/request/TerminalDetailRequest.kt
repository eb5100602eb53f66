/*
 * Wraps one required devNo string, unlike the nullable deviceNo in the shop performance requests.
 */
package com.talnevel.dgj.entity.request

data class TerminalDetailRequest(
    val devNo: String
)
