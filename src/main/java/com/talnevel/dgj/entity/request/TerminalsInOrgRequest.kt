/*
 * Collects terminal filters for one organization: only the org ID is required, and every other
 * field defaults to null, so callers can pass named arguments for just the filters they set.
 */
package com.talnevel.dgj.entity.request

data class TerminalsInOrgRequest(
    // 组织机构编号
    val orgId: String,
    // 设备类型
    val deviceTypeId :String? = null,
    // 激活活动编号
    val activityNo: String? = null,
    // 政策编号
    val policyId: String? = null,
    // 设备编码起
    val devNoStart:String? = null,
    // 设备编码止
    val devNoEnd:String? = null,
    // 绑定状态
    val bindStatus:String? = null,
    // 是否全选所有终端
    val selectAllFlag:String? = null
)
