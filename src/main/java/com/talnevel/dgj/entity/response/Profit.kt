/*
 * Pairs an integer type with a nullable amount string and a date-time.
 */
package com.talnevel.dgj.entity.response

data class Profit(val type:Int,val amount:String?,val dateTime:String)
