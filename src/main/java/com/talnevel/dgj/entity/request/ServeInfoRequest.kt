/*
 * Wraps one non-null orgId string as an immutable value.
 */
package com.talnevel.dgj.entity.request

data class ServeInfoRequest(
        val orgId: String
)
