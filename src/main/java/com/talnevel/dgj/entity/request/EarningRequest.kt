/*
 * Parcelable request of five nullable strings, where only orgId and policyId lack defaults.
 * CREATOR rebuilds an instance through the Parcel constructor, which reads the strings in exactly
 * the order writeToParcel writes them, so both sides must change together.
 */
package com.talnevel.dgj.entity.request

import android.os.Parcel
import android.os.Parcelable

data class EarningRequest(
    val orgId: String?,
    val timeType: String? = null,
    val timeS: String? = null,
    val timeE: String? = null,
    val policyId: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * writeString accepts null, and readString returns it as null, so a null field stays null
     * after the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orgId)
        parcel.writeString(timeType)
        parcel.writeString(timeS)
        parcel.writeString(timeE)
        parcel.writeString(policyId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EarningRequest> = object : Parcelable.Creator<EarningRequest> {
            override fun createFromParcel(parcel: Parcel): EarningRequest {
                return EarningRequest(parcel)
            }

            override fun newArray(size: Int): Array<EarningRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
