/*
 * One logistics tracking entry, made Parcelable so a tracking list can be passed between screens.
 * It writes context then time, and the Parcel constructor reads the two strings back in that
 * order. Both strings are nullable, so a missing value comes back as null.
 */
package com.talnevel.dgj.entity.response

import android.os.Parcel
import android.os.Parcelable

/**
 * 物流轨迹中的一条记录
 */
data class Trajectory(
        /**
         * 轨迹内容
         */
        val context: String?,
        /**
         * 时间 yyyy-MM-dd HH:mm:ss
         */
        val time: String?) : Parcelable {

    /**
     * Reads context first and time second, mirroring writeToParcel; swapping the order would
     * exchange the two fields.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(context)
        parcel.writeString(time)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Trajectory> {
        override fun createFromParcel(parcel: Parcel): Trajectory {
            return Trajectory(parcel)
        }

        override fun newArray(size: Int): Array<Trajectory?> {
            return arrayOfNulls(size)
        }
    }
}
