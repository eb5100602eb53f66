/*
 * Fills a filter dialog entry with its text and colour, using a fixed grey when the entry gives no
 * colour.
 */
package com.talnevel.dgj.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.entity.CommonFilterText;
import com.talnevel.sxzfzs.R;

import java.util.ArrayList;

public final class CommonFilterAdapter extends BaseQuickAdapter<CommonFilterText, BaseViewHolder> {
    public CommonFilterAdapter(ArrayList<CommonFilterText> data) {
        super(R.layout.textview_filter_dialog, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CommonFilterText item) {
        if (helper != null) {
            helper.setText(R.id.tvFilterItem, item != null ? item.getText() : null);
        }

        // Only a null colour string takes the default; an empty one goes on to parsing.
        if ((item != null ? item.getTextColor() : null) == null) {
            if (helper != null) {
                helper.setTextColor(R.id.tvFilterItem, Color.parseColor("#4A4A4A"));
            }

        } else {
            if (helper != null) {
                // The string must be in a form Color.parseColor accepts, such as "#RRGGBB"; any
                // other form makes it throw IllegalArgumentException.
                helper.setTextColor(R.id.tvFilterItem, Color.parseColor(item != null ? item.getTextColor() : null));
            }

        }
    }
}
