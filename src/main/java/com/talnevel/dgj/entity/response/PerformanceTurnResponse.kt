/*
 * Seven nullable strings plus a required createTime; all but t0 and t1 are reassignable.
 */
package com.talnevel.dgj.entity.response

data class PerformanceTurnResponse(
    val t0: String?,
    val t1: String?,
    var ysf: String?,
    var yxf: String?,
    var weChat: String?,//微信支付
    var aliPay: String? ,//支付宝
    var yl: String?,
    var createTime:String
)
