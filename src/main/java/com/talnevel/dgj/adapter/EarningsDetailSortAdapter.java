/*
 * Binds one row per DirectEarningSortResponse using the same pattern as EarningsDetailAdapter,
 * except that tvData shows the organisation name instead of a time. The total profit, trade profit
 * and cashback amounts are each prefixed with a yuan sign. A missing amount or a null response
 * shows as "¥0.00".
 */
package com.talnevel.dgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.entity.response.DirectEarningSortResponse;
import com.talnevel.sxzfzs.R;

import java.util.ArrayList;

public final class EarningsDetailSortAdapter extends BaseQuickAdapter<DirectEarningSortResponse, BaseViewHolder> {
   public EarningsDetailSortAdapter(ArrayList<DirectEarningSortResponse> data) {
      super(R.layout.item_earnings_detail_sort, data);
   }

   @Override
   public void convert(BaseViewHolder holder, DirectEarningSortResponse response) {
      if (holder != null) {
         holder.setText(R.id.tvData, response != null ? response.getOrgName() : null);
      }

      // Default for the cashback amount, replaced only when getFxAmount returns non-null.
      String cashBackText = "0.00";
      if (holder != null) {
         StringBuilder builder = new StringBuilder().append('¥');
         String profitTotalAmount;
         // The amount is read once inside the condition. A null response or a null amount falls
         // back to "0.00", giving "¥0.00".
         if (response == null || (profitTotalAmount = response.getProfitTotalAmount()) == null) {
            profitTotalAmount = "0.00";
         }

         holder.setText(R.id.tvTotalAmount, builder.append(profitTotalAmount).toString());
      }

      if (holder != null) {
         StringBuilder builder = new StringBuilder().append('¥');
         String tradeProfitAmount;
         if (response == null || (tradeProfitAmount = response.getTradeProfitAmount()) == null) {
            tradeProfitAmount = "0.00";
         }

         holder.setText(R.id.tvTradingFenRun, builder.append(tradeProfitAmount).toString());
      }

      if (holder != null) {
         StringBuilder builder = new StringBuilder().append('¥');
         if (response != null) {
            String fxAmount = response.getFxAmount();
            if (fxAmount != null) {
               cashBackText = fxAmount;
            }
         }

         holder.setText(R.id.tvCashBackEarnings, builder.append(cashBackText).toString());
      }

   }
}
