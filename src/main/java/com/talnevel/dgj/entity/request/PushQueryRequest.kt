/*
 * Request data with a single field, agentRegisterUserId, which may be null.
 */
package com.talnevel.dgj.entity.request

data class PushQueryRequest(
    val agentRegisterUserId: String?
)
