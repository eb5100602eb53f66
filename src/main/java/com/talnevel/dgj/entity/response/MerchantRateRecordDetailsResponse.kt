/*
 * One rate record's trade type and card fee rates, all nullable strings that callers must
 * null-check.
 */
package com.talnevel.dgj.entity.response

data class MerchantRateRecordDetailsResponse(
        //交易类型
        val tradeType: String?,
        //T+0刷卡费率
        val singleT0Cost : String?,
        //借记卡费率
        val mercDebitCardRate : String?,
        //信用卡费率
        val mercCreditCardRate :String?


)
