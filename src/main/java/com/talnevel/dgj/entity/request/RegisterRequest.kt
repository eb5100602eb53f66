/*
 * Immutable holder of six required strings, keeping password and confirmation as separate fields.
 */
package com.talnevel.dgj.entity.request

data class RegisterRequest(
        val smsCode: String,
        val recommendCode: String,
        val userPwd: String,
        val confirmPwd: String,
        val shareType: String,
        val phoneNumber: String
)
