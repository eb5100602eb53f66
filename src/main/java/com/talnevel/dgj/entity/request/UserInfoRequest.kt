/*
 * Immutable value holding one non-null phone number, compared by value.
 */
package com.talnevel.dgj.entity.request

data class UserInfoRequest(val phoneNumber: String)
