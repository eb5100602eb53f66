/*
 * Pairs nullable fileName and savePath strings with an optional nested RnImageData record.
 */
package com.talnevel.dgj.entity.response

data class RnImageResponse (
    val fileName: String?,
    val savePath: String?,
    val data: RnImageData?
)
