package com.talnevel.dgj.entity.response

/**
 * 账单类型；check 为筛选时的选中状态
 */
data class BillTypeListResponse(
        val billType: String?,
        val remark: String?,//类型名称
        var check: Boolean = false
)
