/*
 * Holds odName and type, both required non-null strings with no default values.
 */
package com.talnevel.dgj.entity.request

data class InvitedShareRequest(
        val odName: String,
        val type: String)
