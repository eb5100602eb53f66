package com.talnevel.dgj.entity.response

/**
 * 认证结果：rspCod 为 "00" 时成功
 */
data class OcrResultResponse(
        val rspCod: String?,
        val rspMsg: String?
)
