/*
 * Holds one terminal activity entry, where only activityId is required and the mutable check flag
 * starts false.
 */
package com.talnevel.dgj.entity.response

/**
 * Only activityName, check and activityAbbreviation are var, so only they can be reassigned after
 * construction.
 */
data class TerminalActivitiesResponse(val activityId: String,
                                      var activityName : String? = null,
                                      val activityNo : String? = null,
                                      var check: Boolean = false,
                                      var activityAbbreviation : String? = null)
