/*
 * Immutable value of three required, non-null strings: orgId, shareType, odId.
 */
package com.talnevel.dgj.entity.request

data class UserShareUrlRequest(val orgId: String,val shareType: String,val odId: String)
