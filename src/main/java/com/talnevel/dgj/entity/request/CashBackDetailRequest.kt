package com.talnevel.dgj.entity.request

/**
 * Only orgId has to be passed; every other filter defaults to null.
 */
data class CashBackDetailRequest(
    val orgId: String?,
    val cashbackType: String? = null,

    val payType: String? = null,

    val createTimeS: String? = null,
    val createTimeE: String? = null,

    val timeType: String? = null,

    val policyId: String? = null
)
