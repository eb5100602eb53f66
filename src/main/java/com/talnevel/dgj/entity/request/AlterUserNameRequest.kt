/*
 * Pairs non-null orgId and orgName strings in an immutable value object.
 */
package com.talnevel.dgj.entity.request

data class AlterUserNameRequest(val orgId: String, val orgName: String)
