/*
 * Shows one row per terminal type statistic, with the type's name and count in two text views. A
 * null stat leaves both views with null text.
 */
package com.talnevel.dgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.entity.MyTerminalTypeStat;
import com.talnevel.sxzfzs.R;

public final class TerminalStatAdapter extends BaseQuickAdapter<MyTerminalTypeStat, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder holder, MyTerminalTypeStat stat) {
        if (holder != null) {
            holder.setText(R.id.tvTerminalStatTypeName, stat != null?stat.getTypeName():null);
        }

        if (holder != null) {
            holder.setText(R.id.tvTerminalStatTypeCount, stat != null?stat.getTypeCount():null);
        }

    }

    /**
     * No data list is given here, so rows come from data the base adapter receives later.
     */
    protected TerminalStatAdapter() {
        super(R.layout.item_terminal_stat);
    }
}
