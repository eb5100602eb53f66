/*
 * Immutable value holding the required non-null strings idName and idNo; two instances are equal
 * when both fields match.
 */
package com.talnevel.dgj.entity.request

data class IdCardAuthRequest(
    val idName: String,
    val idNo: String
)
