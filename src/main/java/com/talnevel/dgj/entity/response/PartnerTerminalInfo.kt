/*
 * Holds a partner's device totals, split by activation and by deposit.
 */
package com.talnevel.dgj.entity.response

/**
 * Every count defaults to 0, so omitted fields become zero.
 */
data class PartnerTerminalInfo(
        //设备总数
        val deviceCnt: Int = 0,
        //激活设备
        val bindCnt: Int = 0,
        //未激活设备
        val unBindCnt: Int = 0,
        //有涉及设备
        val depositCnt: Int = 0,
        //无涉及设备
        val noDepositCnt: Int = 0
)
