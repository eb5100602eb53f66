/*
 * Holds nullable orgId and businessType strings in constructor order.
 */
package com.talnevel.dgj.entity.request

data class SelectPolicyInfoResquest(
        val orgId: String?,
        val businessType: String?
)
