package com.talnevel.dgj.entity.request

/**
 * Every field is a non-null String, so callers must supply each one. The registration address
 * (province, city, county) and the business address (bussiness*, down to town) are separate sets,
 * each name paired with its code.
 */
data class CompanyAuthRequest(
    val companyName:String,//公司名称\字符串
    val accountName:String,//银行开户名称\字符串
    val accountBank:String,//开户银行全称\字符串
    val bankBranch:String,//开户支行名\字符串
    val bankBranchNo:String,//银行联行号\字符串
    val bankNo:String,
    val cardNo:String,
    val busLicNum:String,
    val businessAddress:String,//经营地址\字符串
    val agentUserId:String,//所属直代id\字符串
    val orgId:String,//直代商户号\字符串
    val auditStatus:String,//审核状态\字符串
    val isCorporate:String,//是否企业商户\字符串
    val province:String,//营业执照上的注册地址
    val provinceCode:String,
    val city:String,//营业执照上的注册地址
    val cityCode:String,
    val county:String,//营业执照上的注册地址
    val countyCode:String,
    val bussinessProvince:String,//营业地址
    val bussinessProvinceCode:String,//营业地址
    val bussinessCity:String,//营业地址
    val bussinessCityCode:String,//营业地址
    val bussinessCounty:String,//营业地址
    val bussinessCountyCode:String,//营业地址
    val bussinessTown:String,//营业地址
    val bussinessTownCode:String,//营业地址
    val legalPhone:String,//法人手机号
    val companyMailbox:String,//公司邮箱
    val certificationImages:Map<String,String>//认证图片
)
