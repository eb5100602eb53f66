/*
 * Bundles required org and policy IDs with six optional filters that default to null.
 */
package com.talnevel.dgj.entity.request

data class GetActivityDevListRequest(
    val orgId:String,
    val policyId:String,
    val deviceTypeId:String?=null,
    val activityNo:String?=null,
    val devNoStart:String?=null,
    val devNoEnd:String?=null,
    val bindStatus:String?=null,
    val selectAllFlag:String?=null
)
