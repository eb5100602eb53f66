/*
 * Holds withdraw-password input; oldWithdrawPwd stays mutable and, like smsCode, defaults to null.
 */
package com.talnevel.dgj.entity.request

data class CommonPasswordRequest(
    val userId: String,
    val phoneNumber: String,
    val newWithdrawPwd: String,
    val confirmWithdrawPwd: String,
    var oldWithdrawPwd: String? = null,
    val smsCode: String? = null
)
