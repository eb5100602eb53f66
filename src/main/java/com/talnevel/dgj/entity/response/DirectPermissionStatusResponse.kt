package com.talnevel.dgj.entity.response

/**
 * 直营权限状态：dataStatus 为 "1" 时开启
 */
data class DirectPermissionStatusResponse(
        val dataStatus: String?
)
