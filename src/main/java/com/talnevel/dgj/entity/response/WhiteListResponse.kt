/*
 * Holds one shop's whitelist and audit-status record as nine nullable strings that can travel
 * between Android components in a Parcel. The Parcel constructor reads the fields back in the same
 * order that writeToParcel writes them, and CREATOR is how the platform rebuilds instances.
 */
package com.talnevel.dgj.entity.response

import android.os.Parcel
import android.os.Parcelable

data class WhiteListResponse(
        val id: String?,
        val orgId: String?,
        val shopId: String?,
        val shopNo: String?,
        val shopName: String?,
        val auditStatus: String?,
        val auditStatusDesc: String?,
        val commitOrgName: String?,
        val orgAuditStatus: String?
) : Parcelable {
    /**
     * Reads must keep writeToParcel's order: every field is a string, so swapping two reads would
     * put values in the wrong properties without any error.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(orgId)
        parcel.writeString(shopId)
        parcel.writeString(shopNo)
        parcel.writeString(shopName)
        parcel.writeString(auditStatus)
        parcel.writeString(auditStatusDesc)
        parcel.writeString(commitOrgName)
        parcel.writeString(orgAuditStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a companion named CREATOR when it unparcels an instance.
     */
    companion object CREATOR : Parcelable.Creator<WhiteListResponse> {
        override fun createFromParcel(parcel: Parcel): WhiteListResponse {
            return WhiteListResponse(parcel)
        }

        override fun newArray(size: Int): Array<WhiteListResponse?> {
            return arrayOfNulls(size)
        }
    }
}
