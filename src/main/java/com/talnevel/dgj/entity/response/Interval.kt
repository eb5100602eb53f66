/*
 * Holds an optional min and max bound as mutable nullable strings.
 */
package com.talnevel.dgj.entity.response

data class Interval(var min: String? = null, var max: String? = null)
