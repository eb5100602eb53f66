package com.talnevel.dgj.entity.common

/**
 * 无业务参数的请求体
 */
class CommonBlankRequest
