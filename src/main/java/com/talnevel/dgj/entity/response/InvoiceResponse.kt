/*
 * Carries one invoice tax record as nine nullable strings and makes it Parcelable so it can be
 * passed inside Android Parcels. The secondary constructor reads the fields in the same order that
 * writeToParcel writes them. CREATOR hands that constructor to the framework when it rebuilds the
 * object.
 */
package com.talnevel.dgj.entity.response

import android.os.Parcel
import android.os.Parcelable

data class InvoiceResponse(

        /**
         * 营业执照登记名称
         */
        val businessRegName: String?,
        /**
         * 收入所属期（月份）
         */
        val imcomeMonth: String?,
        /**
         * 是否结清完税款
         */
        val clearState: String?,
        /**
         * 应属税款
         */
        val payableAmount: String?,
        /**
         * 已缴税款
         */
        val realPayAmount: String?,
        /**
         * 应补税款
         */
        val shouldFillTaxAmount: String?,
        /**
         * 个税缴款纳税类型
         */
        val invoiceType: String?,
        /**
         * 备注
         */
        val remark: String?,
        /**
         * 代缴单位编码
         */
        val orgCode: String?) : Parcelable {


    /**
     * Reads the nine strings by position, so changing the order here or in writeToParcel alone
     * would put values into the wrong fields.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
    )

    override fun describeContents() = 0

    /**
     * The write order must match the constructor's read order, field by field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(businessRegName)
        writeString(imcomeMonth)
        writeString(clearState)
        writeString(payableAmount)
        writeString(realPayAmount)
        writeString(shouldFillTaxAmount)
        writeString(invoiceType)
        writeString(remark)
        writeString(orgCode)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<InvoiceResponse> = object : Parcelable.Creator<InvoiceResponse> {
            override fun createFromParcel(source: Parcel): InvoiceResponse = InvoiceResponse(source)
            // Returns an array of the given size with every slot null.
            override fun newArray(size: Int): Array<InvoiceResponse?> = arrayOfNulls(size)
        }
    }
}
