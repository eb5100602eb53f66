/*
 * Holds three required strings plus an optional certNo that is null when omitted.
 */
package com.talnevel.dgj.entity.request

data class AddRnImageRequest(val file: String, val type: String, val orcFlag: String,val certNo: String? = null){

}
