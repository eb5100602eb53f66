/*
 * Wraps a single required name string, odName, as a value object.
 */
package com.talnevel.dgj.entity.request

data class HeadlinesRequest(
    val odName:String
)
