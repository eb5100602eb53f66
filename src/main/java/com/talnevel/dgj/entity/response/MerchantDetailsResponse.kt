package com.talnevel.dgj.entity.response

/**
 * Every field is nullable, so readers must handle null. Only deviceTypeName and devNo are var and
 * can be changed after construction.
 */
data class MerchantDetailsResponse(
        //商户编号
        val shopNo: String?,
        //商户名称
        val shopName: String?,
        //法人姓名
        val certName: String?,
        //联系电话
        val phoneNo: String?,
        //行政区域名称
        val district: String?,
        //地址
        val address: String?,
        //代理机构编号
        val orgNo: String?,
        //代理机构名称
        val orgName: String?,
        //营业范围
        val businessScope: String?,
        //设备类型的名称
        var deviceTypeName: String?,
        //设备编号
        var devNo: String?,
        //申请日期
        val applyTime: String?,
        //绑定日期
        val deviceBindTime: String?,
        //设备类型
        val deviceType: String?

)
