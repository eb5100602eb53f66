/*
 * Holds one device binding record as four strings, each of which may be null.
 */
package com.talnevel.dgj.entity.response

data class MerchantBindRecordResponse(
    val devNo: String?,
    val bindTime: String?,
    val unbindTime: String?,
    val activityType: String?
)
