/*
 * Holds two nullable strings; the data class supplies value equality, hashing and copy.
 */
package com.talnevel.dgj.entity.request

data class SubOrgAuthInfoRequest(
    val agentId: String?,
    val relationType: String?
)
