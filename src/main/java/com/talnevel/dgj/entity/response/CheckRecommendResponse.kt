/*
 * Carries recommendManName and recommendManTel, both as required non-null strings.
 */
package com.talnevel.dgj.entity.response

data class CheckRecommendResponse(
        val recommendManName: String,
        val recommendManTel: String
)
