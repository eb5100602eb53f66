/*
 * Holds nullable deviceType and shopId; it matches MachineBoundRecordRequest except that shopId
 * takes the place of devNo.
 */
package com.talnevel.dgj.entity.request

data class MerchantBindRecordRequest(
        val deviceType: String?,
        val shopId: String?
)
