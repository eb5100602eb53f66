package com.talnevel.dgj.entity.response

/**
 * 可切换的机构
 */
data class Institutions(
        val orgId: String?,
        val orgCode: String?,
        val orgName: String?,
        val relationType: String?
)
