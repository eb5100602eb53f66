/*
 * Carries the detail fields of one terminal, keyed by the required devNo, with every other field
 * an optional string that defaults to null.
 */
package com.talnevel.dgj.entity.response

/**
 * Only activityName is var, so it alone can be replaced after construction, while equality and
 * copy use all twelve constructor fields.
 */
data class TerminalDetailResponse(val devNo: String, val devStatus: String? = null, val depositStatus: String? = null,
                                  val depositMark: String? = null, val deviceTypeName: String? = null,
                                  val bindTime: String? = null, val depositTradeTime: String? = null,
                                  var activityName: String? = null,val activityAbbreviation: String? = null, val shopName: String? = null,
                                  val shopNo: String? = null, val createTime: String? = null
)
