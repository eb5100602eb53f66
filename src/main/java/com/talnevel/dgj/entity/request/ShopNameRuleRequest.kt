package com.talnevel.dgj.entity.request

/**
* @parameter
* ruleType 规则类型 必传 M:微信 A:支付宝
* phoneType 手机型号 必传 i:苹果 a:安卓手机
* NA 该字段不可选
* */

data class ShopNameRuleRequest (val ruleType: String,val phoneType:String)
