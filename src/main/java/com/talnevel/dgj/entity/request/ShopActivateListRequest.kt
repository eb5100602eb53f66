package com.talnevel.dgj.entity.request

/**
* @parameter
* orgId 机构Id 默认为自己的 当且仅当其他页面跳过来时候可以带入 只有id的数字串
* activityNo 活动编号 当且仅当其他页面跳过来时候可以带入 只有id的数字串
* */

data class ShopActivateListRequest (val orgId: String?,val activityNo: String?)
