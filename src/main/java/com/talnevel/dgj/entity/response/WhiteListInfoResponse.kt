package com.talnevel.dgj.entity.response

/**
 * 功能描述：白名单商户列表
 */
data class WhiteListInfoResponse(
        //id
        val id: String?,
        //机构id
        val orgId: String?,
        //机构编号
        val orgNo: String?,
        //机构名称
        val orgName: String?,
        //商户id
        val shopId: String?,
        //商户编号
        val shopNo: String?,
        //商户名称
        val shopName: String?,
        //审核状态 [审核状态]未审核#audit_progress_01;审核中#audit_progress_02;已审核#audit_progress_03
        val auditStatus: String?,
        //审核时间
        val auditTime: String?,
        //备注
        val returnReson: String?,
        //审核状态描述
        val auditStatusDesc: String?,
        //创建时间
        val createTime: String?
)
