/*
 * All six fields are non-null, so a caller using either timeType or begin and end must still pass
 * a value for the other.
 */
package com.talnevel.dgj.entity.request

data class TeamDetailsRequest(

    val relationType: String,
    //组织id
    val orgId: String,
    //时间维度：1-今天，2-昨天，3-本周，4-上周，5-本月，6-上月
    val timeType: String,
    //开始时间和结束时间:传入起止时间查询使用，需要和时间维度二选一
    val begin: String,
    val end: String,
    //排序方式:1-团队业绩，2-关联数
    val orderType: String
)
