/*
 * Bundles required org and device number strings with two integer status codes and a nullable
 * relation type.
 */
package com.talnevel.dgj.entity.request

data class TerminalListRequest(
    val orgId:String,
    val devNo: String,
    val devStatus:Int,
    val relationType:String?,
    val optionStatus:Int
)
