package com.talnevel.dgj.entity.request

/**
 * clearState and imcomeMonth default to null and may be left out, but orgId and businessType must
 * always be given, even as null.
 */
data class InvoiceRequest(
        val clearState: String? = null,
        val imcomeMonth: String? = null,
        val orgId: String?,
        val businessType: String?
)
