/*
 * Immutable data holder with two nullable strings, orgName and userType.
 */
package com.talnevel.dgj.entity.response

data class SelectAgentNameResponse (
    val orgName:String?,
    val userType:String?
)
