package com.talnevel.dgj.entity.response

/**
 * 下级代理汇总统计
 */
data class ChildAgentStatisticsResponse(
    //机构号
    var orgId: String,
    //机构名称
    var orgName: String,

    //设备总数
    var totalDeviceNum: String,
    //已激活设备总数
    var totalActivationDeviceNum: String,
    //未激活设备总数
    var totalNoActivationDeviceNum: String,
    //预警设备总数
    var totalWarnDeviceNum: String,

    //入驻商户总数
    var totalShopNum: String,
    //已激活入驻商户
    var totalActivationShopNum: String,
    //未激活入驻商户
    var totalNoActivationShopNum: String,
    //预警商户
    var totalWarnShopNum: String
)
