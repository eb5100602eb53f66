/*
 * Holds an org ID and a policy ID; both may be null, and neither has a default.
 */
package com.talnevel.dgj.entity.request

data class TerminalStatisticalRequest(
    val orgId: String?,
    val policyId: String?
)
