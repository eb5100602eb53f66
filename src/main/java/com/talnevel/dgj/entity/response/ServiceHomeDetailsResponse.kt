package com.talnevel.dgj.entity.response

/**
 * 服务页统计：昨日交易与收益，团队、商户、机具数
 */
data class ServiceHomeDetailsResponse(
        val yesterdayTrade: Double?, //昨日交易
        val yesterdayIncome: Double?, //昨日收益
        val yesterdayAddTerminal: Int, //昨日新增机具
        val agentTotal: Int,
        val myAgent: Int, //直属团队
        val sonAgent: Int, //下级团队
        val shopTotal: Int,
        val myShop: Int,
        val sonShop: Int,
        val terminalTotal: Int,
        val myTerminal: Int,
        val sonTerminal: Int
)
