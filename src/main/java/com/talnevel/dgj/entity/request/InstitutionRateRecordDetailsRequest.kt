/*
 * All three fields are nullable but have no defaults, so every constructor call must pass each
 * one, even if only as null.
 */
package com.talnevel.dgj.entity.request

data class InstitutionRateRecordDetailsRequest(
        val orgId: String?,
        val time: String?,
        val policyId: String?)
