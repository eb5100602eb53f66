package com.talnevel.dgj.entity.request

/**
 * 总行列表查询，keyword 为银行名称关键字
 */
data class BankListRequest(
        val keyword: String?
)
