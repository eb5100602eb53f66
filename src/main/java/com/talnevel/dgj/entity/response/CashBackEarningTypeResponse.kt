/*
 * List type and name, plus a mutable check flag defaulting to false.
 */
package com.talnevel.dgj.entity.response

data class CashBackEarningTypeResponse(
    val listType: String?,
    val listTypeName: String?,
    var check: Boolean = false
)
