/*
 * Carries a push message id, status and type name, all non-null strings.
 */
package com.talnevel.dgj.entity.response

data class PushQueryResponse(
    val pushMessageManagerId: String,
    val pushStatus: String,
    val typeName: String
)
