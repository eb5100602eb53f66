/*
 * Holds five required strings, relationType, orgId, timeType, begin and end; the class itself
 * neither validates nor parses them.
 */
package com.talnevel.dgj.entity.request

data class MerchantsDetailsRequest(val relationType: String,
                                   val orgId: String,
                                   val timeType: String,
                                   val begin: String,
                                   val end: String
)
