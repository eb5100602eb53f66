/*
 * Requires non-null phoneNumber and agentRegisterUserId at construction.
 */
package com.talnevel.dgj.entity.request

data class SelectUserInfoRequest(
        val phoneNumber: String,
        val agentRegisterUserId: String
)
