package com.talnevel.dgj.entity.request

/**
 * Every field is a non-null String with no default, so callers must supply a value for each one,
 * even fields that the chosen auditStatus or isCorporate leaves unused.
 */
data class ServiceProviderAuthRequest(
    //对公户名称/企业名称
    val companyName: String,
    //账户名称
    val accountName: String,
    //开户行名称
    val accountBank: String,
    //开户支行名称
    val bankBranch: String,
    //开户支行行号
    val bankBranchNo: String,
    //银行账户
    val bankNo: String,
    //身份证号码
    val cardNo: String,
    //统一社会信用代码
    val busLicNum: String,
    //营业范围
    val bizScope: String,
    //营业执照到期时间
    val busLicDate: String,
    //营业执照影印件
    val busLicImage: String,

    //通过扫码代运营方扫码认证需要传代运营方的用户Id，
    val agentUserId: String,
    //通过扫码代门店扫码认证需要传代门店的所属机构组织结构id
    val orgId: String,
    //	非实名个体账户 传 p （不输入商户信息） 非实名家属账户传 f （可输入部分商户信息） 否则传"n"
    val auditStatus: String,
    //自己渠道商户传 n
    val isCorporate: String,
    //省
    val province: String,
    //省编号
    val provinceCode: String,
    //市
    val city: String,
    //市编号
    val cityCode: String,
    //区县
    val county: String,
    //区县编号
    val countyCode: String,
)
