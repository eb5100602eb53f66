package com.talnevel.dgj.entity.request

/**
 * 机具调拨/回调
 */
data class TransferTerminalRequest(
        val orgId: String?,
        val agentId: String?,
        val devNos: List<String>?,
        val transferType: String?//1调拨 -1回调
)
