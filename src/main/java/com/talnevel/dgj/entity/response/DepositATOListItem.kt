/*
 * A deposit tier with three server values and four mutable working fields that hold the cashback
 * range and the edited and displayed cashback amounts. All seven fields go through the parcel in
 * declaration order, so edits held in the var fields survive being passed to another screen.
 */
package com.talnevel.dgj.entity.response

import android.os.Parcel
import android.os.Parcelable

/**
 * 押金档位：押金金额及其返现配置
 */
data class DepositATOListItem(
        /**
         * 押金金额
         */
        val depositAmount: String?,
        /**
         * 押金返现金额
         */
        val depositCashbackAmount: String?,
        /**
         * 单笔交易金额
         */
        val depositSingleTradeAmount: String?,
        /**
         * 返现区间起
         */
        var depositAmountS: String? = null,
        /**
         * 返现区间止
         */
        var depositAmountE: String? = null,
        /**
         * 编辑中的返现金额
         */
        var depositAmountEdit: String? = null,
        /**
         * 显示的返现金额
         */
        var depositAmountShow: String? = null) : Parcelable {

    /**
     * Passes all seven values by position, so the four null defaults do not apply and the
     * parcelled values are used, null included.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(depositAmount)
        parcel.writeString(depositCashbackAmount)
        parcel.writeString(depositSingleTradeAmount)
        // The var fields are written with their current values; for example, an edited
        // depositAmountEdit is the value the receiver reads back.
        parcel.writeString(depositAmountS)
        parcel.writeString(depositAmountE)
        parcel.writeString(depositAmountEdit)
        parcel.writeString(depositAmountShow)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DepositATOListItem> {
        override fun createFromParcel(parcel: Parcel): DepositATOListItem {
            return DepositATOListItem(parcel)
        }

        override fun newArray(size: Int): Array<DepositATOListItem?> {
            return arrayOfNulls(size)
        }
    }
}
