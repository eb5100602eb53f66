package com.talnevel.dgj.entity.request

/**
* @parameter
* orgId 机构Id 默认为自己的 当且仅当其他页面跳过来时候可以带入 只有id的数字串
* shopId 门店Id 默认为自己的 当且仅当其他页面跳过来时候可以带入 只有id的数字串
* shopNo 门店编号 默认为自己的 当且仅当其他页面跳过来时候可以带入 只有id的数字串
* auditStatus  非通联可以不传   通联必须传   默认值全部 状态 1-入驻中, 3-入驻失败, 0-入驻成功
* NA 该字段可选
* */

data class ShopInfoRequest (val orgId: String?,val shopId:String?,val shopNo:String?,val auditStatus:String?)
