package com.talnevel.dgj.entity.request

import java.io.Serializable

/**
 * Because this is a data class, equals and hashCode include the var fields, so changing one
 * changes both results.
 */
data class UserInfo(
        val userId:String, //用户ID
        val phoneNumber:String, //手机号
        var pic:String?, //用户头像
        var nickName:String?, //用户昵称
        val recommendCode:String, //推荐码
        val identityNo:String?, //证件号
        val userName:String?, //用户姓名
        val userType:String?, //用户类型
        val checkStatus:String, //实人验证状态
        val isAuth:String, //是否实名认证
        val agentType:String?, //代理商类型
        val orgType:String?, //机构类型
        val auditStatus:String?, //审核状态
        val accountType:String?, //账户类型
        var orgId:String?, //机构ID
        var orgName:String?, //机构名称
        val orgCode:String?, //机构Code
        var bankName:String?, //钱包提现卡名称
        var bankCardNo:String?, //钱包提现卡号
        var bankBranchName:String?, //钱包提现卡支行名称
        var agentCerStatus:String?, //用户认证状态
        val balance:String?, //用户余额
        val userStar:String?,
        val hasMsg:Int, //是否有消息
        val adsUrl:String?, //广告链接
        var userEmail:String?, //邮箱
        var hasWithdrawPwd:String?, //是否有提现密码
        var isLogistics:String?, //机构是否包含物流
        var customService:Map<String,String>?,
        var bankLogo:String?,
        val channelType:String?,
        val odName:String?
):Serializable{
    companion object {
        /**
         * A fixed ID lets older serialized data still load; fields missing from it come back null,
         * even non-null ones.
         */
        private const val serialVersionUID: Long = 1L
    }
}
