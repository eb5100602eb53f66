package com.talnevel.dgj.entity.request

/**
 * 调拨单详情
 */
data class TransferTerminalOrderInfoRequest(
        val orgId: String?,
        val allotBatch: String?//调拨批次
)
