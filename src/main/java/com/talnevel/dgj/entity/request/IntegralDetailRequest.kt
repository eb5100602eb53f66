/*
 * Wraps a single required orgId string, and equality compares only that value.
 */
package com.talnevel.dgj.entity.request

data class IntegralDetailRequest(
        val orgId: String
)
