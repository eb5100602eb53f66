/*
 * Holds three nullable strings, and nothing here checks that any of them is set.
 */
package com.talnevel.dgj.entity.request

data class ApplyWhiteListByOrgRequest(val orgId: String?, val shopId: String?, val returnReson: String?)
