/*
 * Pairs an org ID with a policy ID, and either may be null.
 */
package com.talnevel.dgj.entity.request

data class GetOrgActivateStatisticsRequest(
    val orgId:String?,
    val policyId:String?
)
