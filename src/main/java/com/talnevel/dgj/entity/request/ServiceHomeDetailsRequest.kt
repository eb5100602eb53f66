/*
 * Positional construction takes relationType first, then orgId, both non-null.
 */
package com.talnevel.dgj.entity.request

data class ServiceHomeDetailsRequest(
        val relationType: String,
        val orgId: String
)
