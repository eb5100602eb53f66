/*
 * Parcelable tracking result that holds the request number, a state code and the trajectory list,
 * and is rebuilt from a Parcel through CREATOR.
 */
package com.talnevel.dgj.entity.response

import android.os.Parcel
import android.os.Parcelable

data class LastResult(
        /**
         * 请求的单号
         */
        val nu:String,
        /**
         * 物流状态：0-在途中、1-已揽收、2-疑难、3-已签收、4-退签、5-同城派送中、6-退回、7-转单等7个状态。
         */
        val state:String,
        /**
         * 数组类型，最新一条轨迹在index=0
         */
        val data:List<Trajectory>):Parcelable{

    /**
     * The non-null assertions throw if the Parcel yields null for any field. Reads follow the
     * writeToParcel order.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.createTypedArrayList(Trajectory.CREATOR)!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nu)
        parcel.writeString(state)
        parcel.writeTypedList(data)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives Java the static CREATOR field that Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<LastResult> {
        override fun createFromParcel(parcel: Parcel): LastResult {
            return LastResult(parcel)
        }

        override fun newArray(size: Int): Array<LastResult?> {
            return arrayOfNulls(size)
        }
    }
}
