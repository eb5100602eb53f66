/*
 * Fixed set of home-screen feature entries, each pairing a display title with a drawable resource
 * id from the app's R class. values() returns the entries in the order written here.
 */
package com.talnevel.dgj.entity

import com.talnevel.sxzfzs.R

/**
 * 首页功能入口：名称（按名称跳转，须各不相同）与图标
 */
enum class Feature(val title: String, val icon: Int) {
    /**
     * Ordinal 0; the entries count up from here in declaration order to HOME_INVOICE_RECORDS at
     * ordinal 15.
     */
    HOME_EXPAND_TEAM("拓展团队", R.drawable.home_expand_team),
    HOME_EXPAND_MERCHANT("拓展商户", R.drawable.home_expand_merchant),
    HOME_MANAGE_TEAM("团队管理", R.drawable.home_manage_team),
    HOME_MY_MERCHANT("我的商户", R.drawable.home_my_merchant),
    HOME_MANAGE_TERMINAL("机具管理", R.drawable.home_manage_terminal),
    HOME_ACTIVITY_MANAGEMENT("活动管理", R.drawable.home_activity_management),
    HOME_QUERY("综合查询", R.drawable.home_query),
    HOME_MANAGE_FINANCE("财务管理", R.drawable.home_manage_finance),
    HOME_MATERIALS_MALL("物料商城", R.drawable.home_materials_mall),
    HOME_WHITE_LIST("白名单", R.drawable.home_white_list),
    HOME_MACHINES_ORDER("机具订购", R.drawable.home_machines_order),
    HOME_SALES_TEAM("销售团队", R.drawable.home_sales_team),
    HOME_TRANSFERS_MACHINES("机具调拨", R.drawable.home_transfers_machines),
    HOME_MY_INSTITUTIONS("我的机构", R.drawable.home_my_institutions),
    HOME_SHARE_INVITATION("分享邀请", R.drawable.home_share_invitation),
    HOME_INVOICE_RECORDS("开票记录", R.drawable.home_invoice_records)
}
