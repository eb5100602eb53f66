/*
 * Holds an organization's card rates, caps and pay type, and passes them through an Android
 * Parcel: writeToParcel writes the seven strings in field order, and CREATOR rebuilds an instance
 * through the Parcel constructor, which reads them back in that same order.
 */
package com.talnevel.dgj.entity.response

import android.os.Parcel
import android.os.Parcelable

data class OrgRate(
    val creditCardRate: String,// 贷记卡费率
    val debitCardRate: String, //借计费率
    val debitCardTop: String?,//借贷最高上限
    val mercCreditCardRate: String, //商户贷记卡费率
    val mercDebitCardRate: String, // 商户借记卡费率
    val mercDebitCardTop: String?, //商户借记卡上限
    val payType: String//支付渠道
) : Parcelable {
    /**
     * Reads must follow the write order exactly. A null for a non-null field becomes an empty
     * string, while both top fields stay null.
     */
    constructor(source: Parcel) : this(
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString(),
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString(),
        source.readString() ?: ""
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(creditCardRate)
        writeString(debitCardRate)
        writeString(debitCardTop)
        writeString(mercCreditCardRate)
        writeString(mercDebitCardRate)
        writeString(mercDebitCardTop)
        writeString(payType)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrgRate> = object : Parcelable.Creator<OrgRate> {
            override fun createFromParcel(source: Parcel): OrgRate = OrgRate(source)
            override fun newArray(size: Int): Array<OrgRate?> = arrayOfNulls(size)
        }
    }
}
