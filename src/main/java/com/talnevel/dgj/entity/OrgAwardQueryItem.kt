package com.talnevel.dgj.entity

/**
 * 机构奖励查询的一行：交易类型与金额
 */
data class OrgAwardQueryItem(
        val name: String?,
        val amount: String?
)
