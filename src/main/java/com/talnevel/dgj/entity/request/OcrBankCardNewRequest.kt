/*
 * Request data holding an integer type, a file string and a flag that defaults to "1".
 */
package com.talnevel.dgj.entity.request

data class OcrBankCardNewRequest(
    val type: Int,
    val file: String,
    val orcFlag: String = "1"
)
