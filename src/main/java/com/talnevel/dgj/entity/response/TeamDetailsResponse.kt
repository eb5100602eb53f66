package com.talnevel.dgj.entity.response

/**
 * 团队统计：直属与全部代理数及新增
 */
data class TeamDetailsResponse(
        val myAgent: String?,
        val addMyAgent: String?,
        val agentTotal: String?,
        val addAgentTotal: String?
)
