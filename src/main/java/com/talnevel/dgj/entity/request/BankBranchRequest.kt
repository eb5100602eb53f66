package com.talnevel.dgj.entity.request

/**
 * 支行查询：总行行号与所在地区
 */
data class BankBranchRequest(
        val parentBankNo: String?,
        val areaName: String?
)
