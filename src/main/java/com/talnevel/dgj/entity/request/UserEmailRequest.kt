package com.talnevel.dgj.entity.request

/**
 * 修改邮箱
 */
data class UserEmailRequest(
        val orgId: String?,
        val userId: String?,
        val email: String?
)
