/*
 * Holds one activity's data as nullable strings: names, numbers, dates, types, and many cashback,
 * reward, rate and service-fee amounts. It also holds an optional list of DepositATOListItem, and
 * Android can pass the whole object between components as a Parcelable. writeToParcel flattens the
 * fields into a Parcel in one fixed sequence. The nested Creator, reached through the static
 * CREATOR field, reads them back in the same sequence to rebuild an equal instance. The two
 * methods share no state; their only contract is the order and kind of each value, so any field
 * added, removed or moved must change in both places together.
 */
package com.talnevel.dgj.entity.response

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * The ParcelCreator lint warning is silenced here, while the companion below still declares
 * CREATOR by hand. As a data class, equals, hashCode, toString and copy cover every constructor
 * property, the nested list included. activityAbbreviation is the only parameter with a default,
 * so any other constructor call must pass all the rest.
 */
@SuppressLint("ParcelCreator")
data class DefaultActivityResponse (
    var activityName: String?,
    var activityAbbreviation: String? = null,
    val depositMark: String?,
    val activityNo: String?,
    val activityFlowId: String?,
    val startDate: String?,
    val endDate: String?,
    var activityType: String?,
    val depositCashbackAmount: String?,
    val twoDepositCashbackAmount: String?,
    val threeDepositCashbackAmount: String?,
    val fourDepositCashbackAmount: String?,
    val fiveDepositCashbackAmount: String?,
    val sixDepositCashbackAmount: String?,
    val sevenDepositCashbackAmount: String?,
    val eightDepositCashbackAmount: String?,
    val nineDepositCashbackAmount: String?,
    val tenDepositCashbackAmount: String?,
    val depositShopReturn: String?,
    val depositAgentReturn: String?,
    val deviceCashbackAmount: String?,
    val deviceCashbackRate: String?,
    val deviceSettlementType: String?,
    val deviceCashbackAmount2: String?,
    val deviceCashbackRate2: String?,
    val deviceSettlementType2: String?,
    val depositReturnAmount: String?,
    val rewardRate: String?,
    val depositAmount: String?,
    //万元激活
    val activateCashbackAmount: String?,
    //万元激活首次奖励
    val firstCashbackAmount: String?,
    //万元激活非首次奖励
    val secondCashbackAmount: String?,
    //万元激活4次以上奖励
    val fourthCashbackAmount: String?,
    val activateCashbackAmountD: String?,
    val activateCashbackAmountM: String?,
    //服务费首次
    val serveAwardAmount: String?,
    val feedbackAwardRate: String?,
    var tradeType: String?,
    val depositReturnFlag: String?,
    //返现金额
    val depositCashbackAmountD: String?,
    val depositCashbackAmountM: String?,
    val depositRewardAmount: String?,
    //返现金额
    val deviceCashbackAmountD: String?,
    val deviceCashbackAmountM: String?,
    val secondServeAwardAmount: String?,
    //服务费非首次
    val nofirstServeAwardAmount: String?,
    //服务费首次4次以上
    val fourServeAwardAmount: String?,
    //服务费非首次4次以上
    val nofirstFourServeAwardAmount: String?,

    //商户优惠活动
    val depositDTOList: List<DepositATOListItem>?,

    //服务费首次
    val serveAwardAmountD: String?,
    //服务费首次
    val serveAwardAmountM: String?,
    //服务费非首次
    val nofirstServeAwardAmountD: String?,
    //服务费非首次
    val nofirstServeAwardAmountM: String?,
    //服务费首次4次以上
    val fourServeAwardAmountD: String?,
    //服务费首次4次以上
    val fourServeAwardAmountM: String?,
    //服务费非首次4次以上
    val nofirstFourServeAwardAmountD: String?,
    //服务费非首次4次以上
    val nofirstFourServeAwardAmountM: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DefaultActivityResponse> = Creator()
    }

    // Returns 0 because nothing written is a file descriptor; the contents are only strings, ints
    // and the nested items.
    override fun describeContents(): Int {
        return 0
    }

    // Writes 48 strings, then the list block, then 8 more strings. The flags argument is not used
    // here, and each nested item receives 0 instead.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parcel.writeString accepts null and readString returns it as null, so each nullable
        // String field round-trips without a presence marker of its own.
        parcel.writeString(activityName)
        parcel.writeString(activityAbbreviation)
        parcel.writeString(depositMark)
        parcel.writeString(activityNo)
        parcel.writeString(activityFlowId)
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        parcel.writeString(activityType)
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
        parcel.writeString(depositShopReturn)
        parcel.writeString(depositAgentReturn)
        parcel.writeString(deviceCashbackAmount)
        parcel.writeString(deviceCashbackRate)
        parcel.writeString(deviceSettlementType)
        parcel.writeString(deviceCashbackAmount2)
        parcel.writeString(deviceCashbackRate2)
        parcel.writeString(deviceSettlementType2)
        parcel.writeString(depositReturnAmount)
        parcel.writeString(rewardRate)
        parcel.writeString(depositAmount)
        parcel.writeString(activateCashbackAmount)
        parcel.writeString(firstCashbackAmount)
        parcel.writeString(secondCashbackAmount)
        parcel.writeString(fourthCashbackAmount)
        parcel.writeString(activateCashbackAmountD)
        parcel.writeString(activateCashbackAmountM)
        parcel.writeString(serveAwardAmount)
        parcel.writeString(feedbackAwardRate)
        parcel.writeString(tradeType)
        parcel.writeString(depositReturnFlag)
        parcel.writeString(depositCashbackAmountD)
        parcel.writeString(depositCashbackAmountM)
        parcel.writeString(depositRewardAmount)
        parcel.writeString(deviceCashbackAmountD)
        parcel.writeString(deviceCashbackAmountM)
        parcel.writeString(secondServeAwardAmount)
        parcel.writeString(nofirstServeAwardAmount)
        parcel.writeString(fourServeAwardAmount)
        parcel.writeString(nofirstFourServeAwardAmount)
        // The list needs an explicit marker, because otherwise a null list could not be told apart
        // from an empty one. Example: a list of 2 items writes int 1, int 2, then the two items.
        // An empty list writes 1 and 0, and reads back as an empty list. A null list writes only 0
        // and reads back as null.
        if (depositDTOList != null) {
            parcel.writeInt(1)
            // createFromParcel uses this count to know how many items to read, so it must equal
            // the number of items written next.
            parcel.writeInt(depositDTOList.size)
            for (it in depositDTOList) {
                // Each item writes itself. Its layout must match what DepositATOListItem.CREATOR
                // reads, or every field after the list is read from the wrong position.
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        // These 8 fields follow the list, so where they sit in the parcel depends on the list
        // block being consumed exactly.
        parcel.writeString(serveAwardAmountD)
        parcel.writeString(serveAwardAmountM)
        parcel.writeString(nofirstServeAwardAmountD)
        parcel.writeString(nofirstServeAwardAmountM)
        parcel.writeString(fourServeAwardAmountD)
        parcel.writeString(fourServeAwardAmountM)
        parcel.writeString(nofirstFourServeAwardAmountD)
        parcel.writeString(nofirstFourServeAwardAmountM)
    }

    // Nested so the companion can create the single instance; the framework reaches it through
    // CREATOR rather than by name.
    class Creator : Parcelable.Creator<DefaultActivityResponse> {
        /**
         * Reads in exactly the order writeToParcel wrote, putting each value into a local, then
         * hands the locals to the constructor. A parcel written with any other layout does not
         * line up with these reads, so values land in the wrong properties.
         */
        override fun createFromParcel(parcel: Parcel): DefaultActivityResponse {
            val activityName = parcel.readString()
            val activityAbbreviation = parcel.readString()
            val depositMark = parcel.readString()
            val activityNo = parcel.readString()
            val activityFlowId = parcel.readString()
            val startDate = parcel.readString()
            val endDate = parcel.readString()
            val activityType = parcel.readString()
            val depositCashbackAmount = parcel.readString()
            val twoDepositCashbackAmount = parcel.readString()
            val threeDepositCashbackAmount = parcel.readString()
            val fourDepositCashbackAmount = parcel.readString()
            val fiveDepositCashbackAmount = parcel.readString()
            val sixDepositCashbackAmount = parcel.readString()
            val sevenDepositCashbackAmount = parcel.readString()
            val eightDepositCashbackAmount = parcel.readString()
            val nineDepositCashbackAmount = parcel.readString()
            val tenDepositCashbackAmount = parcel.readString()
            val depositShopReturn = parcel.readString()
            val depositAgentReturn = parcel.readString()
            val deviceCashbackAmount = parcel.readString()
            val deviceCashbackRate = parcel.readString()
            val deviceSettlementType = parcel.readString()
            val deviceCashbackAmount2 = parcel.readString()
            val deviceCashbackRate2 = parcel.readString()
            val deviceSettlementType2 = parcel.readString()
            val depositReturnAmount = parcel.readString()
            val rewardRate = parcel.readString()
            val depositAmount = parcel.readString()
            val activateCashbackAmount = parcel.readString()
            val firstCashbackAmount = parcel.readString()
            val secondCashbackAmount = parcel.readString()
            val fourthCashbackAmount = parcel.readString()
            val activateCashbackAmountD = parcel.readString()
            val activateCashbackAmountM = parcel.readString()
            val serveAwardAmount = parcel.readString()
            val feedbackAwardRate = parcel.readString()
            val tradeType = parcel.readString()
            val depositReturnFlag = parcel.readString()
            val depositCashbackAmountD = parcel.readString()
            val depositCashbackAmountM = parcel.readString()
            val depositRewardAmount = parcel.readString()
            val deviceCashbackAmountD = parcel.readString()
            val deviceCashbackAmountM = parcel.readString()
            val secondServeAwardAmount = parcel.readString()
            val nofirstServeAwardAmount = parcel.readString()
            val fourServeAwardAmount = parcel.readString()
            val nofirstFourServeAwardAmount = parcel.readString()
            // Any non-zero marker means a list follows. writeToParcel only ever writes 1 for a
            // present list and 0 for null.
            val depositDTOList = if (parcel.readInt() != 0) {
                val count = parcel.readInt()
                // Sized to count up front. A negative count, as from a misaligned parcel, makes
                // the ArrayList constructor throw IllegalArgumentException.
                val __result = ArrayList<DepositATOListItem>(count)
                repeat(count) {
                    // Hands each item to DepositATOListItem's own CREATOR, which moves the same
                    // parcel past that item's data before the next one is read.
                    __result.add(DepositATOListItem.CREATOR.createFromParcel(parcel))
                }
                __result
            } else {
                // No size follows a 0 marker, so the next read goes straight to serveAwardAmountD.
                null
            }
            val serveAwardAmountD = parcel.readString()
            val serveAwardAmountM = parcel.readString()
            val nofirstServeAwardAmountD = parcel.readString()
            val nofirstServeAwardAmountM = parcel.readString()
            val fourServeAwardAmountD = parcel.readString()
            val fourServeAwardAmountM = parcel.readString()
            val nofirstFourServeAwardAmountD = parcel.readString()
            val nofirstFourServeAwardAmountM = parcel.readString()
            // Named arguments make the order within this call irrelevant; only the read order
            // above has to match the write order. activityAbbreviation is passed explicitly here,
            // so its null default is never used on this path.
            return DefaultActivityResponse(
                activityName = activityName,
                activityAbbreviation = activityAbbreviation,
                depositMark = depositMark,
                activityNo = activityNo,
                activityFlowId = activityFlowId,
                startDate = startDate,
                endDate = endDate,
                activityType = activityType,
                depositCashbackAmount = depositCashbackAmount,
                twoDepositCashbackAmount = twoDepositCashbackAmount,
                threeDepositCashbackAmount = threeDepositCashbackAmount,
                fourDepositCashbackAmount = fourDepositCashbackAmount,
                fiveDepositCashbackAmount = fiveDepositCashbackAmount,
                sixDepositCashbackAmount = sixDepositCashbackAmount,
                sevenDepositCashbackAmount = sevenDepositCashbackAmount,
                eightDepositCashbackAmount = eightDepositCashbackAmount,
                nineDepositCashbackAmount = nineDepositCashbackAmount,
                tenDepositCashbackAmount = tenDepositCashbackAmount,
                depositShopReturn = depositShopReturn,
                depositAgentReturn = depositAgentReturn,
                deviceCashbackAmount = deviceCashbackAmount,
                deviceCashbackRate = deviceCashbackRate,
                deviceSettlementType = deviceSettlementType,
                deviceCashbackAmount2 = deviceCashbackAmount2,
                deviceCashbackRate2 = deviceCashbackRate2,
                deviceSettlementType2 = deviceSettlementType2,
                depositReturnAmount = depositReturnAmount,
                rewardRate = rewardRate,
                depositAmount = depositAmount,
                activateCashbackAmount = activateCashbackAmount,
                firstCashbackAmount = firstCashbackAmount,
                secondCashbackAmount = secondCashbackAmount,
                fourthCashbackAmount = fourthCashbackAmount,
                activateCashbackAmountD = activateCashbackAmountD,
                activateCashbackAmountM = activateCashbackAmountM,
                serveAwardAmount = serveAwardAmount,
                feedbackAwardRate = feedbackAwardRate,
                tradeType = tradeType,
                depositReturnFlag = depositReturnFlag,
                depositCashbackAmountD = depositCashbackAmountD,
                depositCashbackAmountM = depositCashbackAmountM,
                depositRewardAmount = depositRewardAmount,
                deviceCashbackAmountD = deviceCashbackAmountD,
                deviceCashbackAmountM = deviceCashbackAmountM,
                secondServeAwardAmount = secondServeAwardAmount,
                nofirstServeAwardAmount = nofirstServeAwardAmount,
                fourServeAwardAmount = fourServeAwardAmount,
                nofirstFourServeAwardAmount = nofirstFourServeAwardAmount,
                depositDTOList = depositDTOList,
                serveAwardAmountD = serveAwardAmountD,
                serveAwardAmountM = serveAwardAmountM,
                nofirstServeAwardAmountD = nofirstServeAwardAmountD,
                nofirstServeAwardAmountM = nofirstServeAwardAmountM,
                fourServeAwardAmountD = fourServeAwardAmountD,
                fourServeAwardAmountM = fourServeAwardAmountM,
                nofirstFourServeAwardAmountD = nofirstFourServeAwardAmountD,
                nofirstFourServeAwardAmountM = nofirstFourServeAwardAmountM
            )
        }

        /**
         * Called when an array of this type is read from a parcel. Returns size empty slots, all
         * null, for the caller to fill.
         */
        override fun newArray(size: Int): Array<DefaultActivityResponse?> {
            return arrayOfNulls(size)
        }
    }
}
