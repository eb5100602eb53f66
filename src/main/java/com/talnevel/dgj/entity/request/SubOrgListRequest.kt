/*
 * orgId and userName must be non-null, while relationType and userType may be omitted as null.
 */
package com.talnevel.dgj.entity.request

data class SubOrgListRequest(

    val orgId: String,

    val relationType: String?,
    val userType: String?,

    val userName: String
)
