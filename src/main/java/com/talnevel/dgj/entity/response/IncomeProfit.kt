package com.talnevel.dgj.entity.response

/**
 * 机构收益中的一项
 */
class IncomeProfit
