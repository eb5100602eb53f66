package com.talnevel.dgj.entity.request

/**
 * description ：返现积分
 */
data class MyIntegralRequest(val orgId: String)
