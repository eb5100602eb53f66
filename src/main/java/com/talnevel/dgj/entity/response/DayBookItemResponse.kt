/*
 * One bill-detail record of twelve nullable strings, Parcelable so a selected entry can be handed
 * to a detail screen. The Parcel constructor and writeToParcel store the fields by position in
 * declaration order, with billType first and remark last.
 */
package com.talnevel.dgj.entity.response

import android.os.Parcel
import android.os.Parcelable

/**
 * 账单明细的一条记录
 */
data class DayBookItemResponse(
        val billType: String?, //账单类型
        val typeName: String?, //类型名称
        val direction: String?, //1 收入，否则支出
        val createTime: String?,
        val billMonth: String?, //所属月份
        val tradeAmount: String?, //交易金额
        val withdrawType: String?, //提现方式
        val taxFee: String?, //税费
        val txFee: String?, //手续费
        val realWithdrawAmount: String?, //实际到账金额
        val appPayId: String?, //交易流水号
        val remark: String? //备注
) : Parcelable {

    /**
     * Twelve reads for twelve parameters, and each value lands in the parameter at its position.
     * The number of reads must therefore equal the number of writeString calls below.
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
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(billType)
        parcel.writeString(typeName)
        // direction travels as a string, not a number, so it arrives exactly as it was received,
        // including null.
        parcel.writeString(direction)
        parcel.writeString(createTime)
        parcel.writeString(billMonth)
        parcel.writeString(tradeAmount)
        parcel.writeString(withdrawType)
        parcel.writeString(taxFee)
        parcel.writeString(txFee)
        parcel.writeString(realWithdrawAmount)
        parcel.writeString(appPayId)
        parcel.writeString(remark)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DayBookItemResponse> {
        override fun createFromParcel(parcel: Parcel): DayBookItemResponse {
            return DayBookItemResponse(parcel)
        }

        override fun newArray(size: Int): Array<DayBookItemResponse?> {
            return arrayOfNulls(size)
        }
    }
}
