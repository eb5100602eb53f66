package com.talnevel.dgj.entity.response

/**
 * 查询划拨详情接口返回数据
 */

data class TransferTerminalDetailResponse(
        val outOrgName: String?,
        val inOrgName: String?,
        val transferSign: String?,
        val direction: String?,
        val allotTime: String?,
        val allotCount: String?,
        val deviceTypeList: List<TransferTerminal>?)
