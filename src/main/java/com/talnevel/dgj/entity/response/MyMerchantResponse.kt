/*
 * One row of the merchant list, Parcelable so rows can be handed to other screens. writeToParcel
 * writes shopId, shopNo, shopName, realTargetStatus, reachStaus, shopNameFirstLetter and then
 * isDirect as a byte. The Parcel constructor reads them back in that same order.
 * shopNameFirstLetter and isDirect are var, so the list can set the index letter and the direct
 * flag after the row is parsed.
 */
package com.talnevel.dgj.entity.response

import android.os.Parcel
import android.os.Parcelable

/**
 * 我的商户列表的一行
 */
data class MyMerchantResponse(
        val shopId: String?,
        val shopNo: String?,
        val shopName: String?,
        val realTargetStatus: String?,
        val reachStaus: String?, //达标状态
        var shopNameFirstLetter: String?, //首字母
        var isDirect: Boolean = false //是否直营
) : Parcelable {

    /**
     * The order must match writeToParcel exactly, and the final byte becomes isDirect, where any
     * non-zero value means true.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readByte() != 0.toByte())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(shopId)
        parcel.writeString(shopNo)
        parcel.writeString(shopName)
        parcel.writeString(realTargetStatus)
        parcel.writeString(reachStaus)
        parcel.writeString(shopNameFirstLetter)
        // Stored as 1 or 0 because Parcel has no boolean write here. It is written last, so the
        // constructor reads it last.
        parcel.writeByte(if (isDirect) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MyMerchantResponse> {
        override fun createFromParcel(parcel: Parcel): MyMerchantResponse {
            return MyMerchantResponse(parcel)
        }

        override fun newArray(size: Int): Array<MyMerchantResponse?> {
            return arrayOfNulls(size)
        }
    }
}
