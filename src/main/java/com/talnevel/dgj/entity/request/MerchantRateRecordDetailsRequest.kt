/*
 * Holds one nullable batchNo, with no default, so callers must pass it.
 */
package com.talnevel.dgj.entity.request

data class MerchantRateRecordDetailsRequest(//获取商户费率设置详情的请求类
        val batchNo: String?
)
