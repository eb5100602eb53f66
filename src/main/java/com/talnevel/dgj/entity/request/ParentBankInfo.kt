/*
 * Groups three non-null bank strings; data class equality compares all three.
 */
package com.talnevel.dgj.entity.request

data class ParentBankInfo(
        val bankNo:String,   //总行行号
        val bankCode:String, //联行号
        val bankName:String  //总行名
)
