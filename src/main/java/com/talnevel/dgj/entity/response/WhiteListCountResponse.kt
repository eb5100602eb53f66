package com.talnevel.dgj.entity.response

/**
 * 功能描述：人工审核数量
 */
data class WhiteListCountResponse(
    //待审核数量
    val auditCount: Int,
    //已拥有白名单数
    val whiteListCount: Int,
    //未拥有白名单数
    val noWhiteListCount: Int,
    //下级审核中数量
    val auditingByOrgCount: Int,
    //下级审核通过数量
    val passByOrgCount: Int,
    //下级审核不通过数量
    val auditedByOrgCount: Int

)
