/*
 * Bundles five non-null strings: msgCode, password, cPassword, phoneNumber and orgId, with no
 * defaults.
 */
package com.talnevel.dgj.entity.request

data class MerchantRegisterRequest(val msgCode: String, val password: String, val cPassword: String, val phoneNumber: String, val orgId: String)
