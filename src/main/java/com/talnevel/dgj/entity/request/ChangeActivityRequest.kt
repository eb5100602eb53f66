/*
 * Groups an org, activity number, deposit stage and device numbers, all required.
 */
package com.talnevel.dgj.entity.request

data class ChangeActivityRequest(
    val orgId: String,
    val activityNo: String,
    val depositStage: String,
    val devNos: List<String>
)
