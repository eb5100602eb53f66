/*
 * Immutable value pairing a type string with a non-null phone number.
 */
package com.talnevel.dgj.entity.request

data class ValidatorReqAndResp(val type: String,val phoneNumber: String)
