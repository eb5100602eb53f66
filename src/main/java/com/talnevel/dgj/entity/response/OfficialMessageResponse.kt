/*
 * Carries one official message entry; only readStatus is mutable after construction.
 */
package com.talnevel.dgj.entity.response

data class OfficialMessageResponse(
	val msgId: String,
	val msgTitle: String,
	val msgContent: String,
	val msgTime: String,
	val isToday: String,
	var readStatus: String
)
