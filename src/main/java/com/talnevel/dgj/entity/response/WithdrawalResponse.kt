package com.talnevel.dgj.entity.response

import java.io.Serializable

/**
 * 钱包与提现信息
 */
data class WithdrawalResponse(
        val balance: String?, //可提现余额
        val accountAmount: String?, //账户余额
        val accountType: String?, //账户类型
        val bankName: String?,
        val bankCardNo: String?,
        val bankImage: String?, //银行图标
        val invokeStatus: String?, //提现状态
        val invokeRemark: String?, //提现状态说明
        val minWithdrawAmount: String?, //单笔最低提现
        val maxWithdrawAmount: String?, //单笔最高提现
        val maxWithdrawCount: String? //每日提现次数
) : Serializable
