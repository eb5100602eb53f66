package com.talnevel.dgj.entity.response

/**
 * 查询商户刷卡激活信息列表返回实体
 */
data class ShopActivateListResponse(
    /**
     * 设备编号
     */
    var devNo: String,
    /**
     * 商户号
     */
    var shopNo: String,
    /**
     * 商户名
     */
    var shopName: String,
    /**
     * 设备激活状态
     */
    var devActivationStatus: String,
    /**
     * 交易量激活状态
     */
    var tradeActivationStatus: String,
    /**
     * 激活设备收益开关状态
     */
    var activiteDeviceOpenFlag: String,
    /**
     * 假激活收益开关状态
     */
    var fakeTargetOpenFlag: String,
    /**
     * 激活设备期限数(天)(-1不监控，<=0：逾期，>0：剩余天数)
     */
    var warnDays: String,
    /**
     * 激活交易量(分)(-1,不监控，<=0:达标，>0未达标)
     */
    var activationTradeAmt: String,
    /**
     * 剩余交易量额度(单位分)
     */
    var leftActivationTradeAmt: String
)
