package com.talnevel.dgj.entity.response

/**
 * @description  伙伴管理 终端概览
 */
data class PartnerTerminalsResponse(
        //伙伴名称
        val orgName: String,
        //未激活设备
        val unBindCnt: Int = 0,
        //已激活设备
        val bindCnt: Int = 0,
        //有涉及设备
        val depositCnt: Int = 0,
        //无涉及设备
        val noDepositCnt: Int = 0)
