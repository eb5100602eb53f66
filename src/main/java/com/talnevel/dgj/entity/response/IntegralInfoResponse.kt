package com.talnevel.dgj.entity.response

/**
 *
 * @Description:    获取用户积分信息接口
 *
 */

data class IntegralInfoResponse(val scoreAvailable: String?,
                                val accountType: String?,
                                val scoreFrozen: String?,
                                val scoreTotal: String?)
