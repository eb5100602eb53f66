package com.talnevel.dgj.entity.request

/**
 * 银行卡识别
 */
data class OcrBankCardRequest(
        val photos: String
)
