/*
 * One balance-detail record made of eleven nullable strings, Parcelable so it can travel in an
 * Intent or Bundle between screens. The Parcel constructor and writeToParcel are a pair: values
 * are stored by position with no field names, so their order must match the primary constructor's
 * order exactly.
 */
package com.talnevel.dgj.entity.response

import android.os.Parcel
import android.os.Parcelable

/**
 * 余额明细的一条记录
 */
data class BalanceResponse(
        val type: String?,//交易类型
        val typeName: String?,//交易类型名称
        val createTime: String?,
        val tradeAmount: String?,//交易金额
        val tradeResultName: String?,//交易结果
        val withdrawType: String?,//提现方式
        val taxFee: String?,//税费
        val txFee: String?,//手续费
        val realWithdrawAmount: String?,//实际到账金额
        val appPayId: String?,//交易流水号
        val remark: String?//备注
) : Parcelable {

    /**
     * Reads the eleven strings in the order writeToParcel wrote them. To add a field, add one
     * readString here and one writeString there at the same position; otherwise every later field
     * shifts by one slot.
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
            parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(typeName)
        parcel.writeString(createTime)
        parcel.writeString(tradeAmount)
        parcel.writeString(tradeResultName)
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

    companion object CREATOR : Parcelable.Creator<BalanceResponse> {
        override fun createFromParcel(parcel: Parcel): BalanceResponse {
            return BalanceResponse(parcel)
        }

        override fun newArray(size: Int): Array<BalanceResponse?> {
            return arrayOfNulls(size)
        }
    }
}
