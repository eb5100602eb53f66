/*
 * Same single non-null orgId shape as TeamInfoRequest, kept as a separate type.
 */
package com.talnevel.dgj.entity.request

data class TerminalActivitiesRequest(
    val orgId: String
)
