package com.talnevel.dgj.entity.request

/**
 * 调拨对象（代理商）查询
 */
data class TransferAgentsRequest(
        val orgId: String?,
        val agentType: String?,
        val keyword: String?
)
