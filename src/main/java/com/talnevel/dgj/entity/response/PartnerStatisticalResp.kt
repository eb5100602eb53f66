/*
 * Holds partner counts for all partners, the direct team and the second-level team, each with this
 * month's additions.
 */
package com.talnevel.dgj.entity.response

/**
 * Every count is a non-null String, not a number.
 */
data class PartnerStatisticalResp(
        // 所有伙伴数量
        val allNum: String,
        // 本月新增全部
        val monthAddAllNum: String,
        // 直属团队数量
        val mine: String,
        // 本月新增直属
        val monthAddMine: String,
        // 二级团队数量
        val child: String,
        // 本月新增二级团队
        val monthAddChild: String
)
