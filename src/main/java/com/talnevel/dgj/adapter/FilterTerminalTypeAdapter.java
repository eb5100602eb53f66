/*
 * Renders terminal type filter options with the device type name as each row's text. The row's
 * activated state follows the item's getChecked flag, so selected types are styled by the layout.
 */
package com.talnevel.dgj.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.entity.response.TerminalType;
import com.talnevel.sxzfzs.R;

import java.util.ArrayList;

public final class FilterTerminalTypeAdapter extends BaseQuickAdapter<TerminalType, BaseViewHolder> {
   @Override
   public void convert(BaseViewHolder helper, TerminalType item) {
      if (helper != null) {
         helper.setText(R.id.tvActivityName, item != null ? item.getDeviceTypeName() : null);
      }

      if (helper != null) {
         TextView tvActivityName = (TextView)helper.getView(R.id.tvActivityName);
         if (tvActivityName != null) {
            // A null item is treated as unchecked, so its row is drawn deactivated.
            tvActivityName.setActivated(item != null ? item.getChecked() : false);
         }
      }

   }

   public FilterTerminalTypeAdapter(ArrayList<TerminalType> terminalTypeList) {
      super(R.layout.item_filter_terminal_activity, terminalTypeList);
   }
}
