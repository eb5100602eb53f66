/*
 * Holds a device number and a shop ID, either of which may be null.
 */
package com.talnevel.dgj.entity.request

data class TerminalUnbindRequest(
    val devNo: String?,
    val shopId: String?
)
