/*
 * Same shape as the region-info holder: one required, immutable code string.
 */
package com.talnevel.dgj.entity.request

data class RegionRequest(
        val code: String
)
