/*
 * Request body for changing an organization's card rates, grouped by trade type.
 */
package com.talnevel.dgj.entity.request

data class ModifyInstitutionsRateRequest (
    val orgId: String,
    val policyId: String?,
    val rateInfoList: List<ModifyInstitutionsRateChild>?
)
