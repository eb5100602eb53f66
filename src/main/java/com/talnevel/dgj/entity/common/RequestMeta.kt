package com.talnevel.dgj.entity.common

/**
 * 请求报文头
 */
data class RequestMeta(
        val appKey: String,
        val appId: String,
        val appVersion: String,
        val channel: String,
        //交易码
        val transCode: String,
        //请求流水号
        val traceId: String,
        //请求时间 yyyyMMddHHmmss
        val timestamp: String,
        //登录令牌
        val token: String?
)
