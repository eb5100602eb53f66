package com.talnevel.dgj.entity.response

/**
 * 出参说明
 * 1内部pos信息
 * @param totalDeviceNum  设备总数量
 * @param totalActivationDeviceNum  已激活设备总数
 * @param totalNoActivationDeviceNum  未激活设备总数
 * @param totalWarnDeviceNum  预警设备总数
 * 2门店信息
 * @param totalShopNum  总门店数
 * @param totalActivationShopNum  激活门店数
 * @param totalNoActivationShopNum  未激活门店数
 * @param totalWarnShopNum  预警门店数
 * 3门店报表和上刷指标开关
 * @param activiteDeviceOpenFlag  激活设备编号总开关
 * @param fakeTargetOpenFlag  门店刷卡目标总开关（即上刷笔数指标开关）
 */
data class ShopActivateSumResponse(
    val totalDeviceNum: String,
    val totalActivationDeviceNum: String,
    val totalNoActivationDeviceNum: String,
    val totalWarnDeviceNum: String,

    val totalShopNum: String,
    val totalActivationShopNum: String,
    val totalNoActivationShopNum: String,
    val totalWarnShopNum: String,

    val activiteDeviceOpenFlag: String,
    val fakeTargetOpenFlag: String
)
