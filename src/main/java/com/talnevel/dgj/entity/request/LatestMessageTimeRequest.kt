/*
 * Wraps one required odSign string, so construction needs exactly one argument.
 */
package com.talnevel.dgj.entity.request

data class LatestMessageTimeRequest(
    val odSign: String
)
