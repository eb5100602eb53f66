/*
 * Renders terminal activity filter options with the activity name as each row's text. The row's
 * activated state follows the item's check flag, so the layout can mark chosen activities.
 */
package com.talnevel.dgj.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.entity.response.TerminalActivitiesResponse;
import com.talnevel.sxzfzs.R;

import java.util.ArrayList;

public final class FilterTerminalActivityAdapter extends BaseQuickAdapter<TerminalActivitiesResponse, BaseViewHolder> {
   @Override
   public void convert(BaseViewHolder helper, TerminalActivitiesResponse item) {
      if (helper != null) {
         helper.setText(R.id.tvActivityName, item != null ? item.getActivityName() : null);
      }

      if (helper != null) {
         TextView tvActivityName = (TextView)helper.getView(R.id.tvActivityName);
         if (tvActivityName != null) {
            // A null item counts as unchecked, leaving its row deactivated.
            tvActivityName.setActivated(item != null ? item.getCheck() : false);
         }
      }

   }

   public FilterTerminalActivityAdapter(ArrayList<TerminalActivitiesResponse>
      list) {
      // Rows use item_filter_terminal_activity, the same layout the terminal type filter uses.
      super(R.layout.item_filter_terminal_activity, list);
   }
}
