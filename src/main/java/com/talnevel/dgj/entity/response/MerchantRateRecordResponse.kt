/*
 * Pairs a rate record's batch number with its creation time; both may be null.
 */
package com.talnevel.dgj.entity.response

data class MerchantRateRecordResponse(

        //创建时间
        val createTime: String?,
        //批次编号
        val batchNo: String?

)
