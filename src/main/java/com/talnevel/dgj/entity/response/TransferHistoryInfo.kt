package com.talnevel.dgj.entity.response

/**
 * 调拨记录的一条
 */
data class TransferHistoryInfo(
        val allotBatch: String?, //调拨批次
        val transferSign: String?,
        val migrationsCnt: String?, //机具台数
        val createTime: String?
)
