/*
 * Holds merchant detail values as ten nullable strings, so callers must handle any field being
 * absent.
 */
package com.talnevel.dgj.entity.response

data class MerchantDetailResponse(
    val phoneNumber: String?,
    val shopName: String?,
    val shopNo: String?,
    val userType: String?,
    val registerTime: String?,
    val terminalSn: String?,
    val bindTime: String?,
    val depositStatus: String?,
    val merStatus: String?,
    val auditReason: String?
)
