/*
 * An agent that terminals can be transferred to, Parcelable so a picked agent can be returned
 * between screens. Four nullable strings are written and read in the same order: orgId, orgCode,
 * orgName, orgNameFirstLetter. orgNameFirstLetter is var so the list can fill it in for
 * alphabetical indexing.
 */
package com.talnevel.dgj.entity.response

import android.os.Parcel
import android.os.Parcelable

/**
 * 可调拨的代理商
 */
data class TransferAgentsResponse(
        val orgId: String?,
        val orgCode: String?,
        val orgName: String?,
        var orgNameFirstLetter: String? //首字母
) : Parcelable {

    /**
     * Reads the four strings in the order writeToParcel wrote them.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orgId)
        parcel.writeString(orgCode)
        parcel.writeString(orgName)
        parcel.writeString(orgNameFirstLetter)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TransferAgentsResponse> {
        override fun createFromParcel(parcel: Parcel): TransferAgentsResponse {
            return TransferAgentsResponse(parcel)
        }

        override fun newArray(size: Int): Array<TransferAgentsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
