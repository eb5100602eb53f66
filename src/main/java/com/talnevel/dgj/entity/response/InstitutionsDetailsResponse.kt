/*
 * Holds the detail fields of one institution. Every field is nullable, so readers must handle
 * missing values.
 */
package com.talnevel.dgj.entity.response

data class InstitutionsDetailsResponse(
    val orgNo: String?,
    val orgName: String?,
    val userRealName: String?,
    val userName: String?,
    val area: String?,
    val userAddress: String?,//详细地址
    val bizScope: String?,
    val cerNo: String?,
    val orgType: String?,
)
