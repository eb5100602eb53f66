/*
 * Splits device info into direct and partner parts, with a second such pair for epos devices.
 */
package com.talnevel.dgj.entity.response

data class TerminalStatisticalResponse(
    val directDeviceInfo: DirectTerminalInfo,
    val partnerDeviceInfo: PartnerTerminalInfo,
    val eposDirectDeviceInfo: DirectTerminalInfo,
    val eposPartnerDeviceInfo: PartnerTerminalInfo
)
