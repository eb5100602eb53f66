/*
 * Makes a terminal entry Parcelable by hand. The secondary constructor reads the four fields in
 * exactly the order writeToParcel writes them, and CREATOR rebuilds instances from a parcel.
 */
package com.talnevel.dgj.entity.response

import android.os.Parcel
import android.os.Parcelable

data class TerminalsInOrgResponse(
    val devNo: String,
    val deviceTypeName: String? = null,
    val depositMark: String? = null,
    var checked: Boolean = false
): Parcelable {
    /**
     * The first string is cast to non-null, so a parcel holding null in that slot throws.
     */
    constructor(source: Parcel) : this(
        source.readString() as String,
        source.readString(),
        source.readString(),
        1 == source.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(devNo)
        writeString(deviceTypeName)
        writeString(depositMark)
        writeInt((if (checked) 1 else 0))
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TerminalsInOrgResponse> =
            object : Parcelable.Creator<TerminalsInOrgResponse> {
                override fun createFromParcel(source: Parcel): TerminalsInOrgResponse {
                    return TerminalsInOrgResponse(source)
                }

                override fun newArray(size: Int): Array<TerminalsInOrgResponse?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
