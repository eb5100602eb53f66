package com.talnevel.dgj.entity.response

/**
 * 押金档位（修改机具押金时选择）
 */
data class DepositDTOListItem(
        val activityNo: String?,
        val depositStage: String?,
        val depositAmount: String?,
        var check: Boolean = false //选中状态
)
