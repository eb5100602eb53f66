/*
 * Wraps one nullable orgId; no default, so callers pass null explicitly.
 */
package com.talnevel.dgj.entity.request

data class PerformanceTotalRequest(
        val orgId: String? //机构号

)
