/*
 * One chart point holding a nullable trade amount and a required date string.
 */
package com.talnevel.dgj.entity.response

data class PartnerLinePoint(
          val tradeAmount: String?,
          val tradeDate: String
)
