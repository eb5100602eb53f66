package com.talnevel.dgj.entity.request

/**
 * description ：我的商户列表
 */
data class MyMerchantRequest(
    val orgId: String?,
    val condition: String? = null,
    val reachStaus: String? = null,
    val mercType: String?,
    val policyId: String?
)
