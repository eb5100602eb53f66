package com.talnevel.dgj.entity.request

/**
 * 我的机构
 */
data class MyInstitutionRequest(
    val orgId: String,
    val userType: String,
    val flStatus: String? = null,
    val condition: String?,
    val checkStatus: String? = null
)
