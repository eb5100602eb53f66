/*
 * Carries org ID, batch and search key as required strings, while the relation type may be null.
 */
package com.talnevel.dgj.entity.request

data class TerminalRecordRequest(
    val orgId:String,
    val relationType:String?,
    val allotBatch:String,
    val searchKey:String
)
