/*
 * Has the same two required fields as IdCardAuthRequest, but data-class equality checks the type,
 * so the two classes never compare equal.
 */
package com.talnevel.dgj.entity.request

data class IdentityRequest(
    val idName: String,
    val idNo: String)
