/*
 * Bundles org ID, relation type, product alias, and an interval's start and end as strings.
 */
package com.talnevel.dgj.entity.request

data class GetTerminalCountRequest(
    val orgId: String,              // 机构ID
    val relationType: String?,          // 组织与下级的关系
    val terminalAbbre: String,//产品别名
    val startingInterval: String,//开始区间
    val closedInterval: String//截止区间
)
