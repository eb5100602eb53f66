/*
 * Holds one organisation's activity configuration as thirty-six nullable strings: identity and
 * update time, activity type, reward and feedback rates, ten deposit cashback tiers, activation
 * and repeat-qualification cashback amounts, 2G and 4G traffic service awards split into daily and
 * monthly settlement, and six payment-type ratios. It is Parcelable so a whole configuration can
 * be passed to another screen. writeToParcel and the Parcel constructor form one positional
 * encoding with no shared field names, so every field must keep the same slot in both.
 */
package com.talnevel.dgj.entity.response

import android.os.Parcel
import android.os.Parcelable

/**
 * 机构活动配置
 */
data class ConfigurationListResponse(
        val orgId: String?,
        val orgName: String?,
        val updateTime: String?, //更新时间
        var activityType: String?, //活动类型
        val rewardRate: String?, //机构奖励比例
        val feedbackAwardRate: String?, //回馈奖励参数
        val depositCashbackAmount: String?, //押金奖励（第1档）
        val twoDepositCashbackAmount: String?,
        val threeDepositCashbackAmount: String?,
        val fourDepositCashbackAmount: String?,
        val fiveDepositCashbackAmount: String?,
        val sixDepositCashbackAmount: String?,
        val sevenDepositCashbackAmount: String?,
        val eightDepositCashbackAmount: String?,
        val nineDepositCashbackAmount: String?,
        val tenDepositCashbackAmount: String?,
        val activateCashbackAmount: String?, //激活/首次达标返现
        val activateCashbackAmountD: String?, //激活/首次达标返现（日结）
        val activateCashbackAmountM: String?, //激活/首次达标返现（月结）
        val firstCashbackAmount: String?, //第2次达标返现
        val secondCashbackAmount: String?, //第3次达标返现
        val fourthCashbackAmount: String?, //第4次达标返现
        val serveAwardAmountD: String?, //首次流量服务奖励-2G（日结）
        val serveAwardAmountM: String?, //首次流量服务奖励-2G（月结）
        val nofirstServeAwardAmountD: String?, //非首次流量服务奖励-2G（日结）
        val nofirstServeAwardAmountM: String?, //非首次流量服务奖励-2G（月结）
        val fourServeAwardAmountD: String?, //首次流量服务奖励-4G（日结）
        val fourServeAwardAmountM: String?, //首次流量服务奖励-4G（月结）
        val nofirstFourServeAwardAmountD: String?, //非首次流量服务奖励-4G（日结）
        val nofirstFourServeAwardAmountM: String?, //非首次流量服务奖励-4G（月结）
        val yxfRatio: String?, //优选付
        val t0Ratio: String?, //刷卡T0
        val t1Ratio: String?, //刷卡T1
        val ysfRatio: String?, //手机pay
        val wxRatio: String?, //微信/支付宝
        val ylRatio: String? //银联
) : Parcelable {

    // Thirty-six readString calls, one per constructor parameter in declaration order. For
    // example, the seventh read fills depositCashbackAmount because it was the seventh value
    // written. Leaving out one read shifts every later value one slot, so depositCashbackAmount's
    // value would land in twoDepositCashbackAmount and so on down the list.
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
            parcel.readString())

    // Writes in exactly the order the Parcel constructor reads. Each call's position equals the
    // index of its parameter, so count the position here when adding a field.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orgId)
        parcel.writeString(orgName)
        parcel.writeString(updateTime)
        // activityType is the only var, and its current value is what gets written, so a change
        // made before parcelling reaches the receiving side. Because it is a data-class property,
        // it also takes part in equals and hashCode.
        parcel.writeString(activityType)
        parcel.writeString(rewardRate)
        parcel.writeString(feedbackAwardRate)
        parcel.writeString(depositCashbackAmount)
        parcel.writeString(twoDepositCashbackAmount)
        parcel.writeString(threeDepositCashbackAmount)
        parcel.writeString(fourDepositCashbackAmount)
        parcel.writeString(fiveDepositCashbackAmount)
        parcel.writeString(sixDepositCashbackAmount)
        parcel.writeString(sevenDepositCashbackAmount)
        parcel.writeString(eightDepositCashbackAmount)
        parcel.writeString(nineDepositCashbackAmount)
        parcel.writeString(tenDepositCashbackAmount)
        parcel.writeString(activateCashbackAmount)
        parcel.writeString(activateCashbackAmountD)
        parcel.writeString(activateCashbackAmountM)
        parcel.writeString(firstCashbackAmount)
        parcel.writeString(secondCashbackAmount)
        parcel.writeString(fourthCashbackAmount)
        parcel.writeString(serveAwardAmountD)
        parcel.writeString(serveAwardAmountM)
        parcel.writeString(nofirstServeAwardAmountD)
        parcel.writeString(nofirstServeAwardAmountM)
        parcel.writeString(fourServeAwardAmountD)
        parcel.writeString(fourServeAwardAmountM)
        parcel.writeString(nofirstFourServeAwardAmountD)
        parcel.writeString(nofirstFourServeAwardAmountM)
        // These last six ratio fields match OrgAwardRatioItem in name and order, but that class is
        // a separate Parcelable with its own encoding.
        parcel.writeString(yxfRatio)
        parcel.writeString(t0Ratio)
        parcel.writeString(t1Ratio)
        parcel.writeString(ysfRatio)
        parcel.writeString(wxRatio)
        parcel.writeString(ylRatio)
    }

    // 0 declares that the parcelled contents include no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // CREATOR is the field the platform looks up to rebuild instances; newArray returns an
    // all-null array of the requested size for the unparcelling code to fill.
    companion object CREATOR : Parcelable.Creator<ConfigurationListResponse> {
        override fun createFromParcel(parcel: Parcel): ConfigurationListResponse {
            return ConfigurationListResponse(parcel)
        }

        override fun newArray(size: Int): Array<ConfigurationListResponse?> {
            return arrayOfNulls(size)
        }
    }
}
