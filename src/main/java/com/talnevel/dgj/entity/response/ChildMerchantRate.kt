package com.talnevel.dgj.entity.response

/**
 * 商户多通道代理分润费率集合
 */
data class ChildMerchantRate(
        /**
         * 通道类型
         */
        val profitType: String,

        /**
         * 代理商分润费率集合
         */
        val agentRateList: MutableList<ChildMerchantResponse>,
        val exist: Boolean,
        /**
         * 商户扫码信息
         */
        val agentScanVo: MerchantScanRate?
)
