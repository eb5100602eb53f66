package com.talnevel.dgj.entity.response

/**
 * @param ruleNote : 规则备注
 * @param inputDisplayInfo: 输入框提示信息
 * @param reg: 正则表达式
 * @param appErrorMsg: 错误提示
 */
data class ShopNameResponse(
    val ruleNote: String,
    val inputDisplayInfo: String,
    val reg: String,
    val appErrorMsg: String
)
