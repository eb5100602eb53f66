/*
 * Immutable value carrying two non-null strings, parentTel and parentName.
 */
package com.talnevel.dgj.entity.request

/**
 * Equality and copy compare both fields.
 */
data class MyRecommendResponse(
    val parentTel: String,
    val parentName: String
)
