/*
 * Renders cash-back earning type filter options, each row showing the item's list type name. The
 * row's activated state follows the item's check flag, so the shared filter layout can style
 * selected entries.
 */
package com.talnevel.dgj.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.entity.response.CashBackEarningTypeResponse;
import com.talnevel.sxzfzs.R;

import java.util.ArrayList;

public final class FilterCashBackEarningListAdapter extends BaseQuickAdapter<CashBackEarningTypeResponse, BaseViewHolder> {
   @Override
   public void convert(BaseViewHolder helper, CashBackEarningTypeResponse item) {
      if (helper != null) {
         helper.setText(R.id.tvItemName, item != null ? item.getListTypeName() : null);
      }

      if (helper != null) {
         TextView tvItemName = (TextView)helper.getView(R.id.tvItemName);
         if (tvItemName != null) {
            // A null item is treated as unchecked and its row is drawn deactivated.
            tvItemName.setActivated(item != null ? item.getCheck() : false);
         }
      }

   }

   /**
    * The list becomes the adapter's backing data and uses the same item_filter_list row layout as
    * the bill filter.
    */
   public FilterCashBackEarningListAdapter(ArrayList<CashBackEarningTypeResponse> list) {
      super(R.layout.item_filter_list, list);
   }
}
