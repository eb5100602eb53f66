/*
 * Value-equal request data pairing a required avatarAddress with a required nickname.
 */
package com.talnevel.dgj.entity.request

data class PersonalInfoRequest(
        val avatarAddress: String,
        val nickname: String
)
