/*
 * Immutable holder of eleven required strings for a registration, photo fields included.
 */
package com.talnevel.dgj.entity.request

/**
 * Generated equality and toString cover all eleven fields.
 */
data class RegisterNewRequest(
        val recommendCode: String,
        val phoneNumber: String,
        val userPwd: String,
        val confirmPwd: String,
        val userRealName: String,
        val identityNo: String,
        val frontPhoto: String,
        val reversePhoto: String,
        val handsetPhoto: String,
        val shareType: String,
        val userEmail: String
)
