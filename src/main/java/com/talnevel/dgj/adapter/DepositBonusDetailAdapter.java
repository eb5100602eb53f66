/*
 * Binds deposit reward groups: each row shows its creation time and its total reward with a "+"
 * prefix, above a nested list of the group's profit items. Every bind gives the nested
 * RecyclerView a new LinearLayoutManager and a new DepositBonusTwoAdapter, replacing whatever a
 * recycled row held. It then hands that adapter the group's getProfitDtos list.
 */
package com.talnevel.dgj.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.entity.response.QueryAgentDepositRewardItemResponse;
import com.talnevel.dgj.entity.response.QueryAgentDepositRewardResponse;
import com.talnevel.sxzfzs.R;

import java.util.ArrayList;

public final class DepositBonusDetailAdapter extends BaseQuickAdapter<QueryAgentDepositRewardResponse, BaseViewHolder> {
   public DepositBonusDetailAdapter(ArrayList<QueryAgentDepositRewardResponse> data) {
      super(R.layout.item_deposit_bonus_recyclerview, data);
   }

   @Override
   public void convert(BaseViewHolder holder, QueryAgentDepositRewardResponse response) {
      String rewardAmount;
      if (holder != null) {
         // tvSumAmount carries the creation time, not an amount.
         holder.setText(R.id.tvSumAmount, response != null ? response.getCreateTime() : null);
      }

      if (holder != null) {
         StringBuilder builder = new StringBuilder();
         // A reward amount of "15" is displayed as "+15".
         builder.append('+');
         if (response != null) {
            rewardAmount = response.getDepositRewardAmount();
         } else {
            rewardAmount = null;
         }

         builder.append(rewardAmount);
         holder.setText(R.id.tvStyle, builder.toString());
      }

      RecyclerView recyclerView;
      if (holder != null) {
         recyclerView = (RecyclerView)holder.getView(R.id.rvDepositBonusTwo);
      } else {
         recyclerView = null;
      }

      if (recyclerView != null) {
         recyclerView.setLayoutManager(new LinearLayoutManager(this.mContext));
      }

      ArrayList<QueryAgentDepositRewardItemResponse> items = new ArrayList<>();
      // A fresh adapter per bind keeps groups from sharing an item list. It is attached before
      // setNewData supplies the group's profit items.
      BaseQuickAdapter adapter = new DepositBonusTwoAdapter(items);
      if (recyclerView != null) {
         recyclerView.setAdapter(adapter);
      }

      adapter.setNewData(response != null ? response.getProfitDtos() : null);
   }
}
