package com.talnevel.dgj.entity.response

/**
 * 商户类型设置
 */
class MerchantsTypeResponse
