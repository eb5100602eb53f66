/*
 * Value-equal request data with a required orgId and type, and a nullable policyId.
 */
package com.talnevel.dgj.entity.request

data class PerformanceTurnRequest(
    val orgId: String,
    val type: String,
    val policyId: String?
)
