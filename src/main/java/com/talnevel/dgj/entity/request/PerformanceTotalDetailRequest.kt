/*
 * Holds four nullable strings without defaults; any of them may be null.
 */
package com.talnevel.dgj.entity.request

data class PerformanceTotalDetailRequest(
        val orgId: String?,
        val type:String? ,//业务线类型
        val returnFieldType:String?,//返回内容，01 标准提成 02 代理收益
        val policyId:String?

)
