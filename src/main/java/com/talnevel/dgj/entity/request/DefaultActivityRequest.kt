/*
 * Value holder whose orgId alone is non-null; others accept null.
 */
package com.talnevel.dgj.entity.request

data class DefaultActivityRequest(
    val orgId: String,
    val activityNo: String?,
    val methodType: String?,
    val policyId: String?
)
