package com.talnevel.dgj.entity.request

/**
 * description ：我的终端列表
 */
data class MyTerminalsRequest(
    val orgId: String,
    val deviceTypeId: String?,
    val bindStatus: String? = null,
    val activityNo: String? = null,
    val policyId: String?
)
