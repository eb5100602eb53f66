/*
 * Holds phoneNumber and password as required non-null strings; neither field has a default value.
 */
package com.talnevel.dgj.entity.request

data class LoginRequest(
        val phoneNumber: String,
        val password: String
)
