/*
 * Immutable holder of four required non-null strings, with no defaults.
 */
package com.talnevel.dgj.entity.request

data class RecommendRequest(
        val recommendCode: String,
        val phoneNumber: String,
        val smsCode: String,
        val reqSign: String
)
