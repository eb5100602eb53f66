/*
 * Pairs a required orgId with an optional policyId that defaults to null.
 */
package com.talnevel.dgj.entity.request

data class CashBackEarningTypeRequest(val orgId: String, val policyId: String? = null)
