/*
 * Wraps one nullable settlement amount string returned by a response.
 */
package com.talnevel.dgj.entity.response

data class LastMonthTransAmountResponse(
         /**
          * 上月昨日结算金额（结算中）（千为单位）
          */
         val lastMonthTransAmount: String?
)
