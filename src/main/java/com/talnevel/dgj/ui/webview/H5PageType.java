package com.talnevel.dgj.ui.webview;

/**
 * 通用H5页面类型
 */
public enum H5PageType {
    /**
     * CommonH5Activity reads one of these from its "url" extra, and WebUrls maps it to the page
     * address. Renaming or removing a constant affects both.
     */
    REGISTRATION_AGREEMENT,//注册协议
    REGISTRATION_AGREEMENT_PROFIT_AUTH,//注册协议-分润授权协议
    PAY_APP_REGISTRATION_AGREEMENT,//支付App注册协议
    POWER_ATTORNEY,//授权委托书
    MACHINE_ORDER,//机具订单
    MY_POLICY,//我的政策
    WITHDRAWAL_HELP,//提现帮助
    INVOICE_STATE,//发票申请状态
    WITHDRAWAL_AGREEMENT,//提现协议
    ACTIVITY_RULES,//活动规则说明
    SHARE_REGISTER_AGENT,//邀请注册代理商
    SHARE_REGISTER_MERCHANT,//邀请注册商户-通用
    SHARE_REGISTER_MERCHANT_SXZFZGBP,//邀请注册商户
    SHARE_REGISTER_MERCHANT_SXZFSKTP,//邀请注册商户
    SHARE_REGISTER_MERCHANT_SXZFHFP,//邀请注册商户
    EXPAND_TEAM_HELP,//营销帮助
    MEMBER_DETAIL,//会员介绍
    PRIVACY_POLICY,//隐私条款页
    SHARE_ECONOMY,//分享赚钱
    SHARE_REGISTER_MERCHANTP,//邀请注册商户
    MATERIALS_MALL,//营销素材商城
}
