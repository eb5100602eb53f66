/*
 * Agent and merchant fees for each payment channel, held as non-null strings rather than numbers.
 */
package com.talnevel.dgj.entity.response

data class MerchantScanRate(

        val agentId: String,
        val agentAlipayFee: String,
        val agentWeixinFee: String,
        val mercAlipayFee: String,
        val mercWeixinFee: String

)
