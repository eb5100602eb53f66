/*
 * Same two nullable fields as SubOrgAuthInfoRequest, but a distinct type, so instances of the two
 * never compare equal.
 */
package com.talnevel.dgj.entity.request

data class SubOrgCommonInfoRequest(
    val agentId: String?,
    val relationType: String?
)
