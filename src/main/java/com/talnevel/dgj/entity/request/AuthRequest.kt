/*
 * Holds six required non-null strings, and the generated equals and hashCode compare all six.
 */
package com.talnevel.dgj.entity.request

data class AuthRequest(
    val userRealName: String,
    val identityNo: String,
    val frontPhoto: String,
    val reversePhoto: String,
    val handsetPhoto: String,
    val userId: String
)
