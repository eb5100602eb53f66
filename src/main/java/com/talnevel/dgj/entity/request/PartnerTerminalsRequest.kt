/*
 * Holds three nullable strings without defaults, so callers pass each explicitly.
 */
package com.talnevel.dgj.entity.request

data class PartnerTerminalsRequest(
        val orgId: String?, //合作伙伴 用户号
        val orderType: String?, //业务线
        val policyId: String?

)
