/*
 * Data holder with one mutable, non-null string field, hasUserFlag.
 */
package com.talnevel.dgj.entity.response

data class RegisterResponse (

    var hasUserFlag:String
)
