package com.talnevel.dgj.entity.response

/**
 * 机具活动及其押金档位
 */
data class ModifyTerminalsAllResponse(
        val activityName: String?,
        val depositDTOList: List<DepositDTOListItem>?, //押金档位
        var check: Boolean = false //选中状态
)
