/*
 * Pairs a nullable phone number with a check code that defaults to null.
 */
package com.talnevel.dgj.entity.request

data class GetOrCheckCodeRequest(
    val phoneNumber:String?,
    //验证码
    val checkCode:String?=null
)
