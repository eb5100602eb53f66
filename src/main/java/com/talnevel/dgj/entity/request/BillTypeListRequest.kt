package com.talnevel.dgj.entity.request

/**
 * 账单类型列表查询
 */
data class BillTypeListRequest(
        val orgId: String?,
        val tabLayout: String?//页面来源
)
