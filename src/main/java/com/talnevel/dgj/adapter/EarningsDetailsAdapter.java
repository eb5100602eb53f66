/*
 * Binds one earnings detail row: an icon whose drawable resource id comes from the data, a name,
 * and an amount passed through AmountFormatter.formatAmountOrZero. A null data item leaves the
 * recycled row unchanged.
 */
package com.talnevel.dgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.entity.response.EarningDetailsData;
import com.talnevel.sxzfzs.R;

import java.util.ArrayList;

import app.core.AmountFormatter;

public final class EarningsDetailsAdapter extends BaseQuickAdapter<EarningDetailsData, BaseViewHolder> {
   public EarningsDetailsAdapter(ArrayList<EarningDetailsData> data) {
      super(R.layout.item_earnings_details, data);
   }

   @Override
   public void convert(BaseViewHolder holder, EarningDetailsData data) {
      if (data != null) {
         if (holder != null) {
            // getIcon's value goes straight to setImageResource, so it must be a drawable resource
            // id.
            holder.setImageResource(R.id.ivIcon, data.getIcon());
         }

         if (holder != null) {
            holder.setText(R.id.tvName, data.getName());
         }

         if (holder != null) {
            String amount = data.getAmount();
            holder.setText(R.id.tvAmount, AmountFormatter.instance.formatAmountOrZero(amount));
         }
      }

   }
}
