/*
 * Carries one organisation's configuration update as a single record. Only orgId is required.
 * Every cashback amount, reward amount, rate and ratio is an optional string that stays null
 * unless the caller supplies it, and no parsing happens here, so numeric text arrives exactly as
 * given.
 */
package com.talnevel.dgj.entity.request

/**
 * Every field after orgId has the type String? and defaults to null, so build this with named
 * arguments: a positional call can shift values into neighbouring fields without a type error. The
 * data-class equals, hashCode and copy cover every constructor property, including the ten var
 * fields from deviceCashbackAmount to tenDepositCashbackAmount. Reassigning one of those after
 * construction therefore changes the object's equality and hash, which matters if the object is
 * held in a HashSet or used as a map key.
 */
data class UpdateConfigurationRequest(
        val orgId: String,
        val activityNo: String? = null,
        val activityFlowId: String? = null,
        val depositShopReturn: String? = null,
        val depositAgentReturn: String? = null,
        var deviceCashbackAmount: String? = null,
        var twoDepositCashbackAmount: String? = null,
        var threeDepositCashbackAmount: String? = null,
        var fourDepositCashbackAmount: String? = null,
        var fiveDepositCashbackAmount: String? = null,
        var sixDepositCashbackAmount: String? = null,
        var sevenDepositCashbackAmount: String? = null,
        var eightDepositCashbackAmount: String? = null,
        var nineDepositCashbackAmount: String? = null,
        var tenDepositCashbackAmount: String? = null,

        val deviceCashbackAmount2: String? = null, // 设备返现金额
        val methodType: String? = null,
        val rewardRate: String? = null,
        val depositCashbackAmount: String? = null,
        val activateCashbackAmount: String? = null,
        val firstCashbackAmount: String? = null,
        val secondCashbackAmount: String? = null,
        val fourthCashbackAmount: String? = null,
        val activateCashbackAmountD: String? = null,
        val activateCashbackAmountM: String? = null,
        val serveAwardAmount: String? = null,
        val feedbackAwardRate: String? = null,
        val yxfRatio: String? = null,
        val t0Ratio: String? = null,
        val t1Ratio: String? = null,
        val ysfRatio: String? = null,
        val wxRatio: String? = null,
        val ylRatio: String? = null,
        val depositCashbackAmountD: String? = null,
        val depositCashbackAmountM: String? = null,
        val depositRewardAmount: String? = null,
        val deviceCashbackAmountD: String? = null,
        val deviceCashbackAmountM: String? = null,
        val secondServeAwardAmount: String? = null,
        val policyId: String? = null,
        val nofirstServeAwardAmount: String? = null,
        val fourServeAwardAmount: String? = null,
        val nofirstFourServeAwardAmount: String? = null,
        val serveAwardAmountD: String? = null,
        val nofirstServeAwardAmountD: String? = null,
        val fourServeAwardAmountD: String? = null,
        val nofirstFourServeAwardAmountD: String? = null,
        val serveAwardAmountM: String? = null,
        val nofirstServeAwardAmountM: String? = null,
        val fourServeAwardAmountM: String? = null,
        val nofirstFourServeAwardAmountM: String? = null)
