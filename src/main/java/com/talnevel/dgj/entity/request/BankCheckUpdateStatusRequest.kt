package com.talnevel.dgj.entity.request

/**
 * 银行卡校验状态更新
 */
class BankCheckUpdateStatusRequest
