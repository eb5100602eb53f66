package com.talnevel.dgj.entity.request

/**
 * userType codes 001 to 004 are strings, so leading zeros stay intact.
 */
data class PartnerDetailRequest (
        val id:String,
        val userId:String,
        val userType:String//合作伙伴类型 001-代理商 002-业务员 003-商户 004 运营中心
)
