/*
 * Groups four nullable strings; any may be null, so callers must check.
 */
package com.talnevel.dgj.entity.request

data class ReturnsDetailedRequest(
        val orgId: String?,
        val relationType: String?,
        val timeType: String?,
        val timeSel: String?
)
