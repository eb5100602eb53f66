package com.talnevel.dgj.entity.response

/**
 * 服务页统计：昨日交易与收益，团队、商户、机具数
 */
data class ServiceHomeDetailsResponse(
        val yesterdayTrade: Double?, //昨日交易
        val yesterdayIncome: Double?, //昨日收益
        val yesterdayAddTerminal: Int, //昨日新增机具
        val agentTotal: Int,
        val myAgent: Double, //直属团队
        val sonAgent: Double, //下级团队
        val shopTotal: Int,
        val myShop: Double,
        val sonShop: Double,
        val terminalTotal: Int,
        val myTerminal: Double,
        val sonTerminal: Double
)
