package com.talnevel.dgj.entity.request

/**
 * orgId and userName are required; userId, relationType and userType may be null.
 */
data class PartnerListRequest(
        val orgId: String, //机构号
        val userId:String?,
        val relationType: String?,//关系类型 	001-上级	002-下级
        val userType: String?,//合作伙伴类型 001-代理商 002-业务员 003-商户 004 运营中心
        val userName: String //合作伙伴名称

)
