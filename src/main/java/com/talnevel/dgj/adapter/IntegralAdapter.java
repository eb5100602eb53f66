/*
 * Lists points records, each row showing the score date and a signed score. Account type "1" gets
 * a plus sign and the c53A3FF color; every other value gets a minus sign and the cDE252B color.
 */
package com.talnevel.dgj.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.entity.response.IntegralResponse;
import com.talnevel.sxzfzs.R;

import java.util.ArrayList;

public final class IntegralAdapter extends BaseQuickAdapter<IntegralResponse, BaseViewHolder> {
   @Override
   public void convert(BaseViewHolder helper, IntegralResponse item) {
      if (helper != null) {
         helper.setText(R.id.tvItemTypeName, item != null ? item.getScoreDate() : null);
      }

      // A null item or account type falls into the else branch and shows as a deduction. For
      // example, type "1" with score 20 reads "+20", while type "2" with score 20 reads "-20".
      if ("1".equals(item != null ? item.getAccountType() : null)) {
         if (helper != null) {
            helper.setText(R.id.tvItemNum, (new StringBuilder()).append('+').append(item != null ? item.getScore() : null).toString());
         }

         if (helper != null) {
            Context context = this.mContext;
            helper.setTextColor(R.id.tvItemNum, context.getResources().getColor(R.color.c53A3FF));
         }
      } else {
         if (helper != null) {
            helper.setText(R.id.tvItemNum, (new StringBuilder()).append('-').append(item != null ? item.getScore() : null).toString());
         }

         if (helper != null) {
            Context context = this.mContext;
            helper.setTextColor(R.id.tvItemNum, context.getResources().getColor(R.color.cDE252B));
         }
      }

   }

   public IntegralAdapter(ArrayList<IntegralResponse> data) {
      super(R.layout.item_integral, data);
   }
}
