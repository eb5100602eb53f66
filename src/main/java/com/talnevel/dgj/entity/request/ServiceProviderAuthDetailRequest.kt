/*
 * Holds one non-null orgId; copy() yields modified instances.
 */
package com.talnevel.dgj.entity.request

data class ServiceProviderAuthDetailRequest(
        val orgId: String
)
