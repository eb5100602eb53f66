package com.talnevel.dgj.entity.request

/**
 * 调拨记录查询
 */
data class TransferHistoryRequest(
        val orgId: String?,
        val transferDirection: String?,//划拨方向
        val type: String?,//1调拨 否则回调
        val allotBatch: String?//调拨批次
)
