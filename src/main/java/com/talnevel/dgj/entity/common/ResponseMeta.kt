/*
 * Serializable response header; isSuccess needs an exact string match with SUCCESS_CODE, so a null
 * code counts as failure.
 */
package com.talnevel.dgj.entity.common

import java.io.Serializable

/**
 * 响应报文头：code 为 "0000" 时成功，否则 message 为错误信息
 */
data class ResponseMeta(
        val code: String?,
        val message: String?
) : Serializable {
    fun isSuccess(): Boolean = SUCCESS_CODE == code

    companion object {
        const val SUCCESS_CODE = "0000"
    }
}
