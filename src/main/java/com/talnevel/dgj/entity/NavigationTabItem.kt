package com.talnevel.dgj.entity

/**
 * 底部导航的一项，由 res/xml/main_tab 逐项填写
 */
data class NavigationTabItem(
        var id: Int = 0,
        var title: String = "",
        //未选中图标名
        var icon: String? = null,
        //选中图标名
        var pressedIcon: String? = null,
        //页面标识
        var action: String? = null
)
