/*
 * Carries one flag that defaults to "1" when constructed without arguments.
 */
package com.talnevel.dgj.entity.request

data class HomeTerminalShopRequest(
    val frontPageDisplays: String = "1" //首页展示
)
