/*
 * Renders selectable policy rows, each showing the policy name. A checked row gets the
 * color_integral_number text color and a visible check image. An unchecked row gets the
 * color_2A2A2A color and the image is hidden. Colors are resolved through the application
 * instance, not the adapter context.
 */
package com.talnevel.dgj.adapter;

import android.content.Context;
import android.widget.ImageView;

import app.ui.helpers.ContextExtKt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.App;
import com.talnevel.dgj.entity.response.SelectPolicyInfoResponse;
import com.talnevel.sxzfzs.R;

import java.util.ArrayList;

public final class FilterPerformPolicyAdapter extends BaseQuickAdapter<SelectPolicyInfoResponse, BaseViewHolder> {
   @Override
   public void convert(BaseViewHolder helper, SelectPolicyInfoResponse item) {
      if (helper != null) {
         helper.setText(R.id.tvPolicy, item != null ? item.getPolicyName() : null);
      }

      // 8 is View.GONE and 0 is View.VISIBLE, so the check image stays gone unless the item is
      // checked.
      int ic = 8;
      if (item != null && item.getCheck()) {
         ic = 0;
         if (helper != null) {
            helper.setTextColor(R.id.tvPolicy, ContextExtKt.takeColor(App.getInstance(), R.color.color_integral_number));
         }
      } else if (helper != null) {
         helper.setTextColor(R.id.tvPolicy, ContextExtKt.takeColor(App.getInstance(), R.color.color_2A2A2A));
      }

      if (helper != null) {
         ImageView ivPolicySet = (ImageView)helper.getView(R.id.ivPolicySet);
         if (ivPolicySet != null) {
            ivPolicySet.setVisibility(ic);
         }
      }

   }

   public FilterPerformPolicyAdapter(Context context, ArrayList<SelectPolicyInfoResponse>
      policyInfoList) {
      // The list becomes the adapter's backing data for item_performance_policy rows.
      super(R.layout.item_performance_policy, policyInfoList);
   }
}
