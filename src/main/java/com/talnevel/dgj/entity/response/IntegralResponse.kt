package com.talnevel.dgj.entity.response

/**
 *
 * @Description:    获取用户积分接口
 *
 */

data class IntegralResponse(val score: String?,
                            val accountType: String?,
                            val scoreDate: String?,
                            val scoreTotal:String?)
