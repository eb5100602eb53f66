/*
 * Immutable value pairing a required orgId with a required directOrPartner string.
 */
package com.talnevel.dgj.entity.request

data class CommonPerformanceRequest(val orgId: String, val directOrPartner: String)
