/*
 * Request body that carries a single nullable shopId value.
 */
package com.talnevel.dgj.entity.common

data class CommonShopIdReq(val shopId: String?)
