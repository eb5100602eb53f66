/*
 * Holds nullable deviceType and devNo; neither has a default, so both must be passed explicitly.
 */
package com.talnevel.dgj.entity.request

data class MachineBoundRecordRequest(
        val deviceType: String?,
        val devNo: String?
)
