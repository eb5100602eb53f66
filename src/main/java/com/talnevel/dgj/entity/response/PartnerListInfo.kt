/*
 * Only isChecked is a var and it starts false, so it can be toggled while the other fields stay
 * fixed.
 */
package com.talnevel.dgj.entity.response

data class PartnerListInfo(
          val id: String,
          val userId: String,
          val userName: String,
          val isAuth: String,
          val orgStar : String?,
          val backStatus: String?,
          val recordStatus : String?,
          var isChecked : Boolean = false
)
