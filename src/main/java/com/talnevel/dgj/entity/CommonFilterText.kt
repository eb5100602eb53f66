package com.talnevel.dgj.entity

/**
 * 筛选弹窗中的一项：文字及其颜色（#RRGGBB，空时用默认色）
 */
data class CommonFilterText(
        val text: String?,
        val textColor: String? = null
)
