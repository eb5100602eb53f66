/*
 * Carries six request fields and can be passed through an Android Parcel. writeToParcel writes the
 * fields in declaration order, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order. Reordering either side alone would shift values into the wrong fields.
 * sortType defaults to 0 when omitted but may still be null.
 */
package com.talnevel.dgj.entity.request

import android.os.Parcel
import android.os.Parcelable

data class DirectEarningSortRequest(
    val orgId: String?,
    val timeType: String? = null,
    val sortType: Int? = 0,
    val beginDate: String? = null,
    val month: String? = null,
    val policyId: String?
) :
    Parcelable {
    /**
     * Read order must mirror writeToParcel: orgId, timeType, sortType, beginDate, month, then
     * policyId.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readString(),
        source.readString(),
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(orgId)
        dest.writeString(timeType)
        // writeValue, unlike writeInt, keeps a null sortType; the constructor reads it back with
        // readValue.
        dest.writeValue(sortType)
        dest.writeString(beginDate)
        dest.writeString(month)
        dest.writeString(policyId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DirectEarningSortRequest> = object :
            Parcelable.Creator<DirectEarningSortRequest> {
            override fun createFromParcel(source: Parcel): DirectEarningSortRequest =
                DirectEarningSortRequest(source)

            override fun newArray(size: Int): Array<DirectEarningSortRequest?> =
                arrayOfNulls(size)
        }
    }
}
