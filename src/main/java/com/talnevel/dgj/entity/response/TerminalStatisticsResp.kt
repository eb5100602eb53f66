/*
 * Carries device counts as strings, so any arithmetic needs parsing first.
 */
package com.talnevel.dgj.entity.response

data class TerminalStatisticsResp(
    val allNum: String,//全部设备
    val mine: String,//你的设备数量
    val child: String,//直属机构下的终端数量
)
