package com.talnevel.dgj.entity.request

/**
 * description ：修改终端费率
 */
data class ModifyTerminalRateRequest(val orgId: String,
                                     val devNoList: List<String>,
                                     val yxf_creditCardFee: String?,
                                     val yxf_debitCardFee: String?,
                                     val t0_creditCardFee: String?,
                                     val t0_debitCardFee: String?,
                                     val t1_creditCardFee: String?,
                                     val t1_debitCardFee: String?,
                                     val baseWithdrawFee: String?,
                                     val t0BaseWithdrawFee: String?,
                                     val yxfBaseWithdrawFee: String?)
