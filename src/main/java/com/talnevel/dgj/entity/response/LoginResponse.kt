package com.talnevel.dgj.entity.response

import java.io.Serializable

/**
 * 登录结果，随 CommonResponse 一起缓存
 */
class LoginResponse : Serializable {
    companion object {
        private const val serialVersionUID: Long = 1L
    }
}
