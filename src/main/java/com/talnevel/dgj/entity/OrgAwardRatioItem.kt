/*
 * Six per-payment-type ratio strings that can be passed between Android components as a
 * Parcelable. writeToParcel writes the fields in declaration order and the Parcel constructor
 * reads them back in that same order, so the two must change together.
 */
package com.talnevel.dgj.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 机构奖励比例（按交易类型）
 */
data class OrgAwardRatioItem(
        val yxfRatio: String?,//优选付
        val t0Ratio: String?,//刷卡T0
        val t1Ratio: String?,//刷卡T1
        val ysfRatio: String?,//手机pay
        val wxRatio: String?,//微信/支付宝
        val ylRatio: String?//银联
) : Parcelable {

    /**
     * Each readString returns the next value written, and a null written by writeString reads back
     * as null, so the nullable fields round-trip unchanged.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(yxfRatio)
        parcel.writeString(t0Ratio)
        parcel.writeString(t1Ratio)
        parcel.writeString(ysfRatio)
        parcel.writeString(wxRatio)
        parcel.writeString(ylRatio)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the platform finds it as the Creator field; newArray returns an all-null
     * array for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<OrgAwardRatioItem> {
        override fun createFromParcel(parcel: Parcel): OrgAwardRatioItem {
            return OrgAwardRatioItem(parcel)
        }

        override fun newArray(size: Int): Array<OrgAwardRatioItem?> {
            return arrayOfNulls(size)
        }
    }
}
