package com.talnevel.dgj.entity.response

/**
 * Only checkStatus has a default (false), and every field, including it, accepts null.
 */
data class OrgInfoEntity(
    var orgId: String?,//下级机构ID
    var orgName: String?,//下级机构名称
    var orgNumber: String?,//机构编号
    var orgType: String?,//机构类型
    var checkStatus: Boolean? = false//是否被选中
)
