/*
 * Holds withdrawal amounts as strings. Only withdrawAmount and realWithdrawAmount are non-null, so
 * every other field may be missing.
 */
package com.talnevel.dgj.entity.response

data class WithdrawCashPreResponse(

        /** 提现账户类型 */
        val accountType: String?,
        val appPayId: String?,
        /** 提现金额 */
        val withdrawAmount: String,
        /** 真实到账金额 */
        val realWithdrawAmount: String,
        /** 手续费金额 */
        val taxFee: String?,
        val txFee: String?,
        val taxRate: String?
)
