/*
 * Names a device type; only checked is mutable, and it starts false.
 */
package com.talnevel.dgj.entity.response

data class TerminalType(
    val deviceTypeId: String?,
    val deviceTypeName: String?,
    var checked: Boolean = false,
    val deviceType: String? = null
)
