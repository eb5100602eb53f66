/*
 * Groups device numbers under a device type name for transfer details.
 */
package com.talnevel.dgj.entity.response

/**
 * Both fields, and each device number, may be null.
 */
data class TransferTerminal(
        val deviceTypeName: String?,
        val devNos: List<String?>?)
