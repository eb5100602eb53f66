package com.talnevel.dgj.entity.request

/**
* @parameter
* shopNo 门店编号
* */

data class ShopBaseInfoRequest (val shopNo: String?)
