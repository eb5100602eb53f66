/*
 * Renders bill-type filter options with the item's remark as each row's text. The row's activated
 * state mirrors the item's check flag, so the layout can style selected entries.
 */
package com.talnevel.dgj.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.entity.response.BillTypeListResponse;
import com.talnevel.sxzfzs.R;

import java.util.ArrayList;

public final class FilterBillListAdapter extends BaseQuickAdapter<BillTypeListResponse, BaseViewHolder> {
   @Override
   public void convert(BaseViewHolder helper, BillTypeListResponse item) {
      if (helper != null) {
         helper.setText(R.id.tvItemName, item != null ? item.getRemark() : null);
      }

      if (helper != null) {
         TextView tvItemName = (TextView)helper.getView(R.id.tvItemName);
         if (tvItemName != null) {
            // A null item counts as unchecked, so its row is drawn deactivated.
            tvItemName.setActivated(item != null ? item.getCheck() : false);
         }
      }

   }

   /**
    * The list is handed to the base adapter as its backing data for item_filter_list rows.
    */
   public FilterBillListAdapter(ArrayList<BillTypeListResponse> list) {
      super(R.layout.item_filter_list, list);
   }
}
