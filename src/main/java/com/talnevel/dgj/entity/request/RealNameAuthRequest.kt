/*
 * Immutable holder of six non-null strings; none has a default, so all are required.
 */
package com.talnevel.dgj.entity.request

data class RealNameAuthRequest (
        val phoneNumber: String,
        val userName: String,
        val idNumber: String,
        val authPhoneNumber: String,
        val crdNo: String,
        val appFlag: String
)
