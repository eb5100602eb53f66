/*
 * Pairs a required org ID with a relation type that may be null.
 */
package com.talnevel.dgj.entity.request

data class TerminalInfoRequest(
    val orgId: String,
    val relationType: String?,
    )
