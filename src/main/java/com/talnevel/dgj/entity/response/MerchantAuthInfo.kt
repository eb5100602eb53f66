/*
 * Carries a merchant's authentication, shop and region fields as nullable strings and lets Android
 * pass them between components through a Parcel. The secondary constructor and writeToParcel must
 * mirror each other exactly, because a Parcel has no field names and is read back purely by
 * position. CREATOR links the two when the framework unpacks an instance.
 */
package com.talnevel.dgj.entity.response

import android.os.Parcel
import android.os.Parcelable

data class MerchantAuthInfo(
    val bankCardStatus: String?,
    val certificStatus: String?,
    val customerName: String?,
    val freezeStatus: String?,
    val shopId: String?,
    val shopName: String?,
    val createTime: String?,
    val errorImageNo: String?,
    val applyName: String?,
    val certNo: String?,
    val phoneNo: String?,
    val authCardNo: String?,
    val authPhoneNo: String?,

    val province: String?,
    val city: String?,
    val town: String?,
    val county: String?,
    val provinceStr: String?,
    val cityStr: String?,
    val townStr: String?,
    val countyStr: String?
): Parcelable {
    /**
     * Reads the 21 strings in the same order that writeToParcel writes them. A new field must go
     * at the same position in both, or every later value shifts into the wrong property.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),

        source.readString(),
        source.readString(),
        source.readString(),
        source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(bankCardStatus)
        writeString(certificStatus)
        writeString(customerName)
        writeString(freezeStatus)
        writeString(shopId)
        writeString(shopName)
        writeString(createTime)
        writeString(errorImageNo)
        writeString(applyName)
        writeString(certNo)
        writeString(phoneNo)
        writeString(authCardNo)
        writeString(authPhoneNo)

        writeString(province)
        writeString(city)
        writeString(town)
        writeString(county)
        writeString(provinceStr)
        writeString(cityStr)
        writeString(townStr)
        writeString(countyStr)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MerchantAuthInfo> = object : Parcelable.Creator<MerchantAuthInfo> {
            override fun createFromParcel(source: Parcel): MerchantAuthInfo = MerchantAuthInfo(source)
            override fun newArray(size: Int): Array<MerchantAuthInfo?> = arrayOfNulls(size)
        }
    }
}
