/*
 * Carries one activity record, with its dates, rates, deposit and service-fee award amounts, as
 * nullable strings plus an optional list of deposit entries, so it can be passed between Android
 * components as a Parcelable. writeToParcel flattens every constructor property in declaration
 * order, and the private Parcel constructor reads them back positionally in that same order
 * through the CREATOR companion. The list is the only value needing a presence flag and a length.
 * The body property check is left out of the parcel, so a copy rebuilt from a parcel always starts
 * unchecked; being declared in the body, it also plays no part in the generated equals, hashCode
 * or copy.
 */
package com.talnevel.dgj.entity.response

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * The Parcelable creator is written by hand as the companion named CREATOR rather than generated,
 * and this annotation silences the lint check on that creator.
 */
@SuppressLint("ParcelCreator")
data class ActivityListResponse(
    /**
     * 活动编号
     */
    val activityNo: String?,
    /**
     * 活动流水号
     */
    val activityFlowId: String?,
    /**
     * 活动开始日期
     */
    val startDate: String?,
    /**
     * 活动结束日期
     */
    val endDate: String?,
    /**
     * 活动类型
     */
    val activityType: String?,
    /**
     * 活动名称
     */
    var activityName: String?,
    /**
     * 活动简称
     */
    val activityAbbreviation: String? = null,
    /**
     * 押金金额
     */
    val depositAmount: String?,
    /**
     * 押金考核金额
     */
    val depositTargetAmount: String?,
    /**
     * 交易考核额
     */
    val deviceTargetLine: String?,
    /**
     * 活动时间
     */
    val activityTime: String?,
    /**
     * 押金标识
     */
    val depositMark: String?,
    /**
     * 设备考核额
     */
    val deviceTargetAmount: String?,
    /**
     * 服务商返现
     */
    val topOrgBackRatio: String?,
    /**
     * 归属上级返现比例
     */
    val parentOrgBackRatio: String?,
    /**
     * 服务费奖励
     */
    val serveAwardAmount: String?,
    /**
     * 奖励发放方式
     */
    val awardSettlementType: String?,
    /**
     * 反馈奖励
     */
    val feedbackAwardRate: String?,
    /**
     * 激活天数
     */
    val activationDay: String?,
    /**
     * 银行卡刷卡费率
     */
    val yxfRatio: String?,
    /**
     * T0费率
     */
    val t0Ratio: String?,
    /**
     * T1费率
     */
    val t1Ratio: String?,
    /**
     * 云闪付费率
     */
    val ysfRatio: String?,
    /**
     * 微信费率
     */
    val wxRatio: String?,
    /**
     * 银联钱包费率
     */
    val ylRatio: String?,
    /**
     * 返现考核线
     */
    val depositCashbackLine: String?,
    /**
     * 活动状态
     */
    val activityStatus: String?,
    /**
     * 已开通服务费奖励金额
     */
    val secondServeAwardAmount: String?,
    /**
     * 未开通服务费奖励金额
     */
    val nofirstServeAwardAmount: String?,
    /**
     * 服务费奖励金额
     */
    val fourServeAwardAmount: String?,
    /**
     * 未开通服务费奖励金额
     */
    val nofirstFourServeAwardAmount: String?,
    /**
     * 押金考核集合
     */
    val depositDTOList: MutableList<DepositATOListItem>?,
    /**
     * 服务费奖励(D体系)
     */
    val serveAwardAmountD: String?,
    /**
     * 服务费奖励(M体系)
     */
    val serveAwardAmountM: String?,
    /**
     * 未启用全品类交易服务费(D体系)
     */
    val nofirstServeAwardAmountD: String?,
    /**
     * 未启用全品类交易服务费(M体系)
     */
    val nofirstServeAwardAmountM: String?,
    /**
     * 服务费奖励(D体系)
     */
    val fourServeAwardAmountD: String?,
    /**
     * 服务费奖励(M体系)
     */
    val fourServeAwardAmountM: String?,
    /**
     * 未启用全品类交易服务费(D体系)
     */
    val nofirstFourServeAwardAmountD: String?,
    /**
     * 未启用全品类交易服务费(M体系)
     */
    val nofirstFourServeAwardAmountM: String?,
) : Parcelable {

    /**
     * 选中状态，不写入 Parcel
     */
    var check = false

    // Values are read positionally, so the argument order here must match the write order in
    // writeToParcel exactly. One missing or extra read shifts every later field into the wrong
    // property. activityAbbreviation is read like any other string, so its default of null applies
    // only to direct construction.
    private constructor(parcel: Parcel) : this(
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
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // 列表前写有非空标记和元素个数
        if (parcel.readInt() != 0) {
            // The size is read only after a non-zero flag. It serves both as the initial capacity
            // and as the element count, so an empty list comes back as an empty ArrayList rather
            // than null.
            val size = parcel.readInt()
            ArrayList<DepositATOListItem>(size).apply {
                repeat(size) {
                    // Each element is rebuilt by DepositATOListItem's own creator, which must
                    // consume exactly the bytes its writeToParcel produced, or the eight strings
                    // that follow will be misread.
                    add(DepositATOListItem.CREATOR.createFromParcel(parcel))
                }
            }
        } else {
            // A zero flag means the list was null when written; no size follows it in the parcel.
            null
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    // Writes all fields in declaration order, with the deposit list between the first thirty-one
    // strings and the last eight. Any new property has to be added at the same position here and
    // in the Parcel constructor.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(activityNo)
        parcel.writeString(activityFlowId)
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        parcel.writeString(activityType)
        parcel.writeString(activityName)
        parcel.writeString(activityAbbreviation)
        parcel.writeString(depositAmount)
        parcel.writeString(depositTargetAmount)
        parcel.writeString(deviceTargetLine)
        parcel.writeString(activityTime)
        parcel.writeString(depositMark)
        parcel.writeString(deviceTargetAmount)
        parcel.writeString(topOrgBackRatio)
        parcel.writeString(parentOrgBackRatio)
        parcel.writeString(serveAwardAmount)
        parcel.writeString(awardSettlementType)
        parcel.writeString(feedbackAwardRate)
        parcel.writeString(activationDay)
        parcel.writeString(yxfRatio)
        parcel.writeString(t0Ratio)
        parcel.writeString(t1Ratio)
        parcel.writeString(ysfRatio)
        parcel.writeString(wxRatio)
        parcel.writeString(ylRatio)
        parcel.writeString(depositCashbackLine)
        parcel.writeString(activityStatus)
        parcel.writeString(secondServeAwardAmount)
        parcel.writeString(nofirstServeAwardAmount)
        parcel.writeString(fourServeAwardAmount)
        parcel.writeString(nofirstFourServeAwardAmount)
        // A present list is written as the int 1, then its size, then each element. For example,
        // two items give 1, 2 and then the two items' own data, while an empty list gives 1, 0.
        if (depositDTOList != null) {
            parcel.writeInt(1)
            parcel.writeInt(depositDTOList.size)
            depositDTOList.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            // A null list is written as a single 0 with no size, matching the else branch on the
            // read side.
            parcel.writeInt(0)
        }
        parcel.writeString(serveAwardAmountD)
        parcel.writeString(serveAwardAmountM)
        parcel.writeString(nofirstServeAwardAmountD)
        parcel.writeString(nofirstServeAwardAmountM)
        parcel.writeString(fourServeAwardAmountD)
        parcel.writeString(fourServeAwardAmountM)
        parcel.writeString(nofirstFourServeAwardAmountD)
        parcel.writeString(nofirstFourServeAwardAmountM)
    }

    // Zero reports no special contents such as file descriptors in the flattened data.
    override fun describeContents(): Int {
        return 0
    }

    // The framework calls createFromParcel to rebuild an instance, and that call simply delegates
    // to the private Parcel constructor.
    companion object CREATOR : Parcelable.Creator<ActivityListResponse> {
        override fun createFromParcel(parcel: Parcel): ActivityListResponse {
            return ActivityListResponse(parcel)
        }

        /**
         * Returns an array of the requested length with every slot null, for the framework to fill
         * when it unparcels arrays of this type.
         */
        override fun newArray(size: Int): Array<ActivityListResponse?> {
            return arrayOfNulls(size)
        }
    }
}
