package com.talnevel.dgj.entity.request

/**
 * @param id 白名单id
 */
data class WhiteListInfoRequest(
    val id: String?
)
