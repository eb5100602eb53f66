/*
 * Immutable holder of three nullable strings, compared by value as a data class.
 */
package com.talnevel.dgj.entity.request

data class RegisterSubTeamRequest(
        val phoneNumber: String?,
        val userType: String?,
        val userRealName: String?
)
