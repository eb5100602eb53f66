package com.talnevel.dgj.entity.response

/**
 * 首页广告图
 */
data class BannerAdvertisingResponse(
        val imgUrl: String?,
        val linkUrl: String?
)
