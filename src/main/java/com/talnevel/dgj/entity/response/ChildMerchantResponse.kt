package com.talnevel.dgj.entity.response

/**
 * 代理商分润费率
 */
class ChildMerchantResponse
