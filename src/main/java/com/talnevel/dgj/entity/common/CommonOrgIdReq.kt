/*
 * Request body that carries a single nullable orgId value.
 */
package com.talnevel.dgj.entity.common

data class CommonOrgIdReq(val orgId: String?)
