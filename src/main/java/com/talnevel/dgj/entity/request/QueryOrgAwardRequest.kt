/*
 * Request data whose three fields, orgId, dateType and policyId, are all nullable.
 */
package com.talnevel.dgj.entity.request

data class QueryOrgAwardRequest(
    val orgId: String?,
    val dateType: String?,
    val policyId: String?
)
