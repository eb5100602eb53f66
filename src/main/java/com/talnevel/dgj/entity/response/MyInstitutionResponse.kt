/*
 * One row of the institution list, made Parcelable so rows can be passed to other screens. Six
 * strings are written and then one byte for isSelect, and the Parcel constructor reads them back
 * in exactly that order. Any field added to the class must go into both methods at the same
 * position. orgNameFirstLetter and isSelect are var, so the list can fill in the index letter and
 * the selection after the row is built.
 */
package com.talnevel.dgj.entity.response

import android.os.Parcel
import android.os.Parcelable

/**
 * 我的机构列表的一行
 */
data class MyInstitutionResponse(
        val orgId: String?,
        val orgName: String?,
        val orgNo: String?,
        val checkStatus: String?,
        val userType: String?,
        var orgNameFirstLetter: String?, //首字母
        var isSelect: Boolean = false //选中状态
) : Parcelable {

    /**
     * Reads six strings in declaration order, then turns the selection byte back into a Boolean,
     * where non-zero means true.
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
        parcel.writeString(orgId)
        parcel.writeString(orgName)
        parcel.writeString(orgNo)
        parcel.writeString(checkStatus)
        parcel.writeString(userType)
        parcel.writeString(orgNameFirstLetter)
        // The last value written, as the single byte 1 or 0. The constructor expects it after the
        // six strings.
        parcel.writeByte(if (isSelect) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MyInstitutionResponse> {
        override fun createFromParcel(parcel: Parcel): MyInstitutionResponse {
            return MyInstitutionResponse(parcel)
        }

        override fun newArray(size: Int): Array<MyInstitutionResponse?> {
            return arrayOfNulls(size)
        }
    }
}
