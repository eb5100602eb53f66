/*
 * Holds eight mutable string fields of device and shop totals, split into activated, not activated
 * and warned figures.
 */
package com.talnevel.dgj.entity.response

data class OrgActivateStatisticsResponse(
	var totalDeviceNum: String,
	var totalActivationDeviceNum: String,
	var totalNoActivationDeviceNum: String,
	var totalWarnDeviceNum: String,
	var totalShopNum: String,
	var totalActivationShopNum: String,
	var totalNoActivationShopNum: String,
	var totalWarnShopNum: String
)
