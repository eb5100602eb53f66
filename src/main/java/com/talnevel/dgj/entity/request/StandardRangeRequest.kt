/*
 * Only orgId is required; activityNo, methodType and policyId may each be passed as null.
 */
package com.talnevel.dgj.entity.request

data class StandardRangeRequest(

    val orgId: String,

    val activityNo: String?,
    // 06 收款码 07扫码
    val methodType: String?,
    val policyId: String?
)
