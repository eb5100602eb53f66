/*
 * Request body that carries a single nullable odName value.
 */
package com.talnevel.dgj.entity.common

data class CommonOdNameReq(val odName: String?)
