/*
 * Fills each points detail row with the score string, its description and its date, then colors
 * the score. Account type "1" gets the color_integral_number color, and any other type gets
 * color_ff6043; both are resolved through the application instance.
 */
package com.talnevel.dgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.App;
import com.talnevel.dgj.entity.response.IntegralDetailResponse;
import com.talnevel.sxzfzs.R;

import app.ui.helpers.ContextExtKt;

public final class IntegralDetailAdapter extends BaseQuickAdapter<IntegralDetailResponse, BaseViewHolder> {
   @Override
   public void convert(BaseViewHolder helper, IntegralDetailResponse item) {
      if (helper != null) {
         helper.setText(R.id.tvIntegralNum, item != null ? item.getScoreString() : null);
      }

      if (helper != null) {
         helper.setText(R.id.tvIntegralType, item != null ? item.getScoreDescribe() : null);
      }

      if (helper != null) {
         helper.setText(R.id.tvIntegralTime, item != null ? item.getScoreDate() : null);
      }

      String accountType;
      label33: {
         if (item != null) {
            accountType = item.getAccountType();
            if (accountType != null) {
               break label33;
            }
         }

         // A null item or account type becomes an empty string, so the switch below can call
         // hashCode without failing.
         accountType = "";
      }

      switch(accountType.hashCode()) {
      default:
         break;
      // 49 is the hash code of "1". The equals check rules out other strings that share that hash.
      case 49:
         if (accountType.equals("1")) {
            if (helper != null) {
               helper.setTextColor(R.id.tvIntegralNum, ContextExtKt.takeColor(App.getInstance(), R.color.color_integral_number));
            }

            // Returning here skips the fallback color below. Every other account type, including
            // the empty string, gets that fallback.
            return;
         }
      }

      if (helper != null) {
         helper.setTextColor(R.id.tvIntegralNum, ContextExtKt.takeColor(App.getInstance(), R.color.color_ff6043));
      }

   }

   protected IntegralDetailAdapter() {
      super(R.layout.item_integral_detail);
   }
}
