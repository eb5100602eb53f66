/*
 * Holds read-only deviceType and policyId; policyName, check and policyAbbreviation can be
 * reassigned, with check defaulting to false and policyAbbreviation to null.
 */
package com.talnevel.dgj.entity.response

data class SelectPolicyInfoResponse (
        val deviceType:String?,
        var policyName:String?,
        val policyId:String?,
        var check: Boolean = false,
        var policyAbbreviation:String? = null
)
