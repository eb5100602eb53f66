/*
 * Pairs a non-null orgId with a tradeMonth string, and no format is enforced here.
 */
package com.talnevel.dgj.entity.request

data class AllowanceDetailRequest(val orgId: String, val tradeMonth: String)
