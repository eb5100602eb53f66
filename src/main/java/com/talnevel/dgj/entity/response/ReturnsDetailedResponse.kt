package com.talnevel.dgj.entity.response

/**
 * <pre>
 *     desc   : 收益明细返回值
 * </pre>
 */
data class ReturnsDetailedResponse(
        val posAmount: Double?,
        val quickPassAmount: Double?,
        val weChatPayAmount: Double?,
        val aliPayAmount: Double?,
        val unionPayAmount:Double?
)
