/*
 * Holds a required organization ID together with a list of device numbers.
 */
package com.talnevel.dgj.entity.request

data class GetActivityByDevNoRequest(
    val orgId:String,
    val devNos:List<String>,
)
