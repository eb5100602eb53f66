package com.talnevel.dgj.entity.response

/**
 * 支行信息
 */
data class BankBranchResponse(
        val bankName: String?,
        val bankCode: String?,
        val bankNo: String?,//联行号
        val parentBankNo: String?//总行行号
)
