/*
 * Value holder of two nullable strings with generated equality and copy.
 */
package com.talnevel.dgj.entity.request

data class DirectPermissionLoginRequest(
    val orgId: String?,
    val dataStatus: String?
)
