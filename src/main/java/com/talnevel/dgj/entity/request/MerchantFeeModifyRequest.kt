package com.talnevel.dgj.entity.request

//更新商户费率的请求类
data class MerchantFeeModifyRequest(
        val orgId: String?, val shopId: String?,
        val userType: String?,
        val t0_creditCardFee: String?,
        val t0_debitCardFee: String?,
        val yxf_creditCardFee: String?,
        val yxf_debitCardFee: String?,
        val baseWithdrawFee: String?,
        val t1_creditCardFee: String?,
        val t1_debitCardFee: String?,
        //提现费率
        val t0BaseWithdrawFee: String?,
        val yxfBaseWithdrawFee: String?
)
