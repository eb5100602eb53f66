/*
 * Names a source org, a move-in org and an org name, plus a list of terminal number strings; only
 * the relation type may be null.
 */
package com.talnevel.dgj.entity.request

data class TerminalTransferRequest(
    val orgId: String,
    val moveInOrgId: String,
    val orgName: String,
    val relationType: String?,
    val terminalNumbers: List<String>
)
