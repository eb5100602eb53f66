/*
 * Holds three required strings, relation type, org ID and order type, as one value.
 */
package com.talnevel.dgj.entity.request

data class TerminalDetailsRequest(
    val relationType: String,
    val orgId: String,
    val orderType: String
)
