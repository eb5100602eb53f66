/*
 * Wraps a single required code string in an immutable value object.
 */
package com.talnevel.dgj.entity.request

data class RegionInfoRequest(
        val code: String
)
