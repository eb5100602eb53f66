package com.talnevel.dgj.entity.request

/**
 * description ：我的推荐人
 */
data class MyRecommendRequest(val userId: String)
