/*
 * Carries an account authentication application as one record of nullable string fields, each
 * starting as an empty string rather than null.
 */
package com.talnevel.dgj.entity.request

import java.io.Serializable

/**
 * Because every property is a var with a default, an instance can be made with no arguments and
 * filled in stages; Serializable lets it pass through Java serialization.
 */
data class AccountAuthRequest(

        // 公共申请数据
        var userRealName: String? = "",
        var cerNo: String? = "",
        var orgType: String? = "",

        // 公司申请数据
        var busLicName: String? = "",
        var orgShortName: String? = "",
        var area: String? = "",
        var userAddress: String? = "",
        var email: String? = "",
        var bizScope: String? = "",

        // 结算卡数据
        var accountName: String? = "",
        var bankName: String? = "",
        var cardNo: String? = "",
        var bankAddress: String? = "",
        var bankBranch: String? = "",

        // 编辑相关申请数据
        var orgId: String? = "",
        var accountType: String? = "",
        var licenceSavePath: String? = "",
        var businessSavePath: String? = "",
        var bankNo :String? = "",
        var parentBankNo:String? = "",
        var bankType:String? = ""

) : Serializable
