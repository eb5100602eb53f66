/*
 * Carries fourteen string fields and implements Parcelable, so an instance can be written to and
 * rebuilt from an Android Parcel. writeToParcel writes every field in declaration order, and the
 * Parcel constructor reads them back positionally in the same order. Adding, removing or
 * reordering a field therefore means changing both lists together, or values land in the wrong
 * properties.
 */
package com.talnevel.dgj.entity.response

import android.os.Parcel
import android.os.Parcelable

data class PartnerDetailInfo (
          val phoneNumber: String,
          var registerTime : String,
          var shopNo: String?,
          var shopName: String?,
          var terminalSn: String?,
          var bindTime: String?,
          var userType: String,
          var status: String?,
          var userName: String,
          var pic: String?,
          var isAuth: String,
          var orgCode: String?,
          var orgStar: String?,
          var depositStatus: String?
) : Parcelable {
          /**
           * Reads values by position. The non-null properties (phoneNumber, registerTime,
           * userType, userName, isAuth) fall back to an empty string when the parcel holds null,
           * so a null userType arrives as "" instead of failing the non-null check. The other nine
           * properties keep null as read.
           */
          constructor(parcel: Parcel) : this(
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString() ?: "",
                    parcel.readString(),
                    parcel.readString() ?: "",
                    parcel.readString(),
                    parcel.readString() ?: "",
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
          ) 

          /**
           * flags is ignored. Nullable fields are written as they are, and this order must match
           * the read order in the Parcel constructor.
           */
          override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(phoneNumber)
                    parcel.writeString(registerTime)
                    parcel.writeString(shopNo)
                    parcel.writeString(shopName)
                    parcel.writeString(terminalSn)
                    parcel.writeString(bindTime)
                    parcel.writeString(userType)
                    parcel.writeString(status)
                    parcel.writeString(userName)
                    parcel.writeString(pic)
                    parcel.writeString(isAuth)
                    parcel.writeString(orgCode)
                    parcel.writeString(orgStar)
                    parcel.writeString(depositStatus)
          }

          /**
           * Returns 0 because every field is a plain string and none is a file descriptor.
           */
          override fun describeContents(): Int {
                    return 0
          }

          companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<PartnerDetailInfo> = object : Parcelable.Creator<PartnerDetailInfo> {
                              override fun createFromParcel(parcel: Parcel): PartnerDetailInfo {
                                        return PartnerDetailInfo(parcel)
                              }

                              // Returns an array of the requested size filled with nulls, which
                              // the caller fills with unparceled instances.
                              override fun newArray(size: Int): Array<PartnerDetailInfo?> {
                                        return arrayOfNulls(size)
                              }
                    }
          }


}
