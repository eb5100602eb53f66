package com.talnevel.dgj.entity.request

//获取商户费率范围的请求
data class MerchantRateRangeRequest(val shopId: String?, val orgId: String?, val devNos: List<String>?)
