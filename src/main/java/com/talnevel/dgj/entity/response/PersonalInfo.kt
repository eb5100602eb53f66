/*
 * Carries a single non-null string for the user's image.
 */
package com.talnevel.dgj.entity.response

data class PersonalInfo(val userImg:String)
