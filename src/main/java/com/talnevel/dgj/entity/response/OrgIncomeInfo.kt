/*
 * Groups a current date and total with a list of IncomeProfit entries.
 */
package com.talnevel.dgj.entity.response

data class OrgIncomeInfo(
	val currentDate: String,
	val currentTotal: String,
	val profits: List<IncomeProfit>)
