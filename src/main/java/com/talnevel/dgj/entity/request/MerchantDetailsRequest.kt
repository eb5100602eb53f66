package com.talnevel.dgj.entity.request

//商户详情请求类
data class MerchantDetailsRequest(val shopId: String, val shopNo: String, val policyId: String?)
