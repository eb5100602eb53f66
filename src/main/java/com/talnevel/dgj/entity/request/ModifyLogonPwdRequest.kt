package com.talnevel.dgj.entity.request

/**
 * 修改登录密码 请求
 */
data class ModifyLogonPwdRequest(
    val password: String,
    val newPassword: String,
    val confirmPassword: String
)
