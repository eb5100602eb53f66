/*
 * Registration result; unlike the other responses here, all three fields are non-null strings.
 */
package com.talnevel.dgj.entity.response

data class MerchantRegisterResponse(

        //商户Id
        val shopId: String,
        //业务响应码
        val rspCod: String,
        //业务响应码描述
        val rspMsg: String

)
