/*
 * Describes one institution entry. Only chooseFlag is var, so it can change after construction.
 */
package com.talnevel.dgj.entity.response

data class InstitutionsItem(
    val orgId: String,
    val orgNo: String,
    val odName: String,
    val odShortName: String,
    val orgName: String,
    val orgStatus: String,
    var chooseFlag: String//默认机构标记
)
