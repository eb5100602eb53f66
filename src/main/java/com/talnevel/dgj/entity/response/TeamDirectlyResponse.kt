/*
 * Holds one directly linked team member record that can travel through an Android Parcel. The
 * secondary constructor and writeToParcel must keep the same field order, because the five strings
 * are read back in the order they were written.
 */
package com.talnevel.dgj.entity.response

import android.os.Parcel
import android.os.Parcelable

data class TeamDirectlyResponse(val orgId: String?, val orgName: String? = null, val userName: String?,
                                val flStatus: String? = null, val dataStatus : String? = null,var userNameFirstLetter : String? = null) : Parcelable {
    /**
     * Reads the fields in write order. userNameFirstLetter is not parceled, so it comes back null
     * after a round trip.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(orgId)
        writeString(orgName)
        writeString(userName)
        writeString(flStatus)
        writeString(dataStatus)
    }

    override fun describeContents() = 0

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TeamDirectlyResponse> = object : Parcelable.Creator<TeamDirectlyResponse> {
            override fun createFromParcel(source: Parcel): TeamDirectlyResponse = TeamDirectlyResponse(source)
            override fun newArray(size: Int): Array<TeamDirectlyResponse?> = arrayOfNulls(size)
        }
    }

}
