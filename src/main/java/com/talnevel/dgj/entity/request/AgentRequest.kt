/*
 * Wraps one non-nullable orgId string in an immutable value with generated equals and copy.
 */
package com.talnevel.dgj.entity.request

data class AgentRequest(val orgId: String)
