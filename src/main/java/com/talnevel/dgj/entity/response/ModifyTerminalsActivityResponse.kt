/*
 * One terminal that can have its activity changed, passed between screens as a Parcelable. The
 * Parcel constructor and writeToParcel must keep the same field order (devNo, deviceTypeName,
 * checked), or fields would be read into the wrong places. Being a data class, the mutable checked
 * flag also takes part in equals and hashCode.
 */
package com.talnevel.dgj.entity.response

import android.os.Parcel
import android.os.Parcelable

/**
 * 可修改活动的机具
 */
data class ModifyTerminalsActivityResponse(
        val devNo: String,
        val deviceTypeName: String?,
        var checked: Boolean = false //选中状态
) : Parcelable {

    /**
     * devNo is non-null, so a null read falls back to ""; checked is stored as a byte, and any
     * non-zero byte reads back as true.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readString(),
            parcel.readByte() != 0.toByte())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(devNo)
        parcel.writeString(deviceTypeName)
        // Writes 1 for checked and 0 otherwise, matching the byte test in the Parcel constructor.
        parcel.writeByte(if (checked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ModifyTerminalsActivityResponse> {
        override fun createFromParcel(parcel: Parcel): ModifyTerminalsActivityResponse {
            return ModifyTerminalsActivityResponse(parcel)
        }

        override fun newArray(size: Int): Array<ModifyTerminalsActivityResponse?> {
            return arrayOfNulls(size)
        }
    }
}
