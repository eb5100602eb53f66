package com.talnevel.dgj.entity.response

/**
 * 机具绑定记录
 */
data class MachineBoundRecordResponse(
        val bindTime: String?,
        val unbindTime: String?,
        val depositStatus: String?,
        val targetStage: String?
)
