package com.talnevel.dgj.entity.response

/**
 * 机具列表的一行
 */
data class TerminalInfo(
        val devNo: String?,
        val time: String?,
        val devStatus: String?,
        val depositStatus: String?
)
