package com.talnevel.dgj.entity.response

/**
 * 银行卡校验状态更新结果
 */
class BankCheckUpdateStatusResponse
