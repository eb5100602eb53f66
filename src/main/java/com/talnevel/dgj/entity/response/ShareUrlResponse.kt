package com.talnevel.dgj.entity.response

/**
 * 分享链接进入商户
 **/
data class ShareUrlResponse (
    /**
     * 分享链接
     */
    val shareUrl: String,
    /**
     * 商户/代理商编号
     */
    val orgId: String,
    /**
     * 商户类型 ， 商户-merchant 推广码推广 merAdd  其他方式 shop
     */
    val shareType: String,
    /**
     * 商户/代理商编号
     */
    val odId: String
)
