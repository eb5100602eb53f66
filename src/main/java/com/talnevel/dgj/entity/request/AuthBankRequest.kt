/*
 * Groups five non-null strings, so constructor order matters for positional calls.
 */
package com.talnevel.dgj.entity.request

data class AuthBankRequest(val orgId: String, val realName: String, val bankCardCode: String, val bankCardPhoneNo: String, val relationType: String)
