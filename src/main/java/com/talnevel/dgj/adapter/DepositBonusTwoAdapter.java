/*
 * Binds one profit item in the nested list that DepositBonusDetailAdapter builds for each deposit
 * reward group. The row shows the creation time, activity name, reward count and reward amount.
 */
package com.talnevel.dgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.entity.response.QueryAgentDepositRewardItemResponse;
import com.talnevel.sxzfzs.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DepositBonusTwoAdapter extends BaseQuickAdapter<QueryAgentDepositRewardItemResponse, BaseViewHolder> {
   public DepositBonusTwoAdapter(List<QueryAgentDepositRewardItemResponse> data) {
      super(R.layout.item_deposit_bonus_details, data);
   }

   @Override
   public void convert(BaseViewHolder holder, QueryAgentDepositRewardItemResponse response) {
      // Holds first the reward count and then the reward amount; each block assigns it before use.
      String value;
      if (holder != null) {
         holder.setText(R.id.tvTimeCount, response != null ? response.getCreateTime() : null);
      }

      if (holder != null) {
         holder.setText(R.id.tvYaName, response != null ? response.getActivityName() : null);
      }

      if (holder != null) {
         if (response != null) {
            value = response.getRewardCount();
         } else {
            value = null;
         }

         // Intrinsics.stringPlus appends the count unit, so a count of "3" reads "3笔".
         holder.setText(R.id.tvCount, Intrinsics.stringPlus(value, "笔"));
      }

      if (holder != null) {
         StringBuilder builder = new StringBuilder();
         // The amount is wrapped as "+" amount "元"; for example, "20" becomes "+20元".
         builder.append('+');
         if (response != null) {
            value = response.getDepositRewardAmount();
         } else {
            value = null;
         }

         builder.append(value);
         builder.append('元');
         holder.setText(R.id.tvJiang, builder.toString());
      }

   }
}
