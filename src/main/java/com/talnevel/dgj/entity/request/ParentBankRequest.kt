/*
 * Wraps one non-null bank name string as an immutable value.
 */
package com.talnevel.dgj.entity.request

data class ParentBankRequest (
        val bankName:String//分行名
)
