/*
 * Cash-back detail filters: orgId must be passed but may be null, and every other field defaults
 * to null.
 */
package com.talnevel.dgj.entity.request

data class CashBackDetailRequest(
    val orgId: String?,
    val statType: String? = null,

    val listType: String? = null,

    val timeS: String? = null,
    val timeE: String? = null,

    val timeType: String? = null,

    val policyId: String? = null
)
