/*
 * Wraps a list of rate entries. rateFlag is true when the constructor omits it, and rateInfos may
 * be null.
 */
package com.talnevel.dgj.entity.response

data class InstitutionsRateResponse(
    val rateFlag: Boolean? = true,
    val rateInfos: MutableList<InstitutionsRateInfo>?
)
