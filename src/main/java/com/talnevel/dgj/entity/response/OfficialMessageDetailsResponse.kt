/*
 * Holds one official message's details, every field a non-null string.
 */
package com.talnevel.dgj.entity.response

data class OfficialMessageDetailsResponse(
	val msgId: String,
	val msgTitle: String,
	val msgContent: String,
	val msgTime: String,
	val msgUrl: String)
