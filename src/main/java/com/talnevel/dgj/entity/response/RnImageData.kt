/*
 * Data holder of four nullable strings, nested in RnImageResponse as its data field.
 */
package com.talnevel.dgj.entity.response

data class RnImageData (
    val name: String?,
    val type: String?,
    val idNumber: String?,
    val cardNumber: String?
)
