/*
 * Login result holding the token; Serializable so it can be cached alongside CommonResponse.
 */
package com.talnevel.dgj.entity.response

import java.io.Serializable

/**
 * 登录结果，随 CommonResponse 一起缓存
 */
data class LoginResponse(
        //登录令牌，之后每个请求的报文头带上
        val token: String?
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 1L
    }
}
