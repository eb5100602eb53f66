package com.talnevel.dgj.entity.response

/**
 * 商户基础信息
 **/
data class ShopAccountInfoDto (
    /**
     * 商户账号id
     */
    val accountId: String?,
    /**
     * 渠道类型
     */
    val channelNo: String?,
    /**
     * 法人证件号
     */
    val idNo: String?,
    /**
     * 法人手机号
     */
    val phoneNo: String?,
    /**
     * 开户名
     */
    val bankAccountName: String?,
    /**
     * 银行卡账号
     */
    val bankCardNo: String?,
    /**
     * 结算银行
     */
    val bankNo: String?,
    /**
     * 开户行名
     */
    val bankName: String?,
    /**
     * 支行信息
     */
    val bankBranchName: String?,
    /**
     * 开户行地址
     */
    val bankAddress: String?,
    /**
     * 银行联行号
     */
    val bankBranchNo: String?,
    /**
     * 省code
     */
    val province: String?,
    /**
     * 市code
     */
    val city: String?
)
