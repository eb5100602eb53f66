package com.talnevel.dgj.entity.response

/**
 * 收益详情
 */
class EarningDetailResponse
