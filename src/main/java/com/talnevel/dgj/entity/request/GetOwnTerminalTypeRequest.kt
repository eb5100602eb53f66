/*
 * Holds a required org ID and a relation type that may be null.
 */
package com.talnevel.dgj.entity.request

data class GetOwnTerminalTypeRequest(
    val orgId: String,
    val relationType: String?
)
