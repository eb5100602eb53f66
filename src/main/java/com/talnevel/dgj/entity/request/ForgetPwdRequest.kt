package com.talnevel.dgj.entity.request

/**
 * desc   : 忘记登录密码request
 */
data class ForgetPwdRequest(
    val smsCode: String,
    val password: String,
    val confirmPassword: String,
    val phoneNumber: String
)
