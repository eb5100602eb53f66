package com.talnevel.dgj.entity.request

/**
 *@description 根据orgId查询机构等级
 */
data class OrgLevelRequest(
    val orgId: String,
)
