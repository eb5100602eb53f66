/*
 * Four nullable strings with no defaults, so callers must pass each one, even as null.
 */
package com.talnevel.dgj.entity.request

data class OrgPerformanceListWithBusinessTypeRequest(
    val orgId: String?,
    val orgType: String?,
    val businessType: String?,
    val deviceNo: String?
)
