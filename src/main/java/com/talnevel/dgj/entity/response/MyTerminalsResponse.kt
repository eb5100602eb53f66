package com.talnevel.dgj.entity.response

/**
 * 我的机具列表的一行
 */
data class MyTerminalsResponse(
        val devNo: String?,
        val deviceTypeName: String?,
        val depositStatus: String?,
        val depositMark: String?,
        val devStatus: String?
)
