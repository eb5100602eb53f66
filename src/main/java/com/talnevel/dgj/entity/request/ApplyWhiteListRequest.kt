/*
 * All three fields are nullable, yet each must still be passed because none has a default.
 */
package com.talnevel.dgj.entity.request

data class ApplyWhiteListRequest(val orgId: String?, val shopId: String?, val checkAgree: String?)
