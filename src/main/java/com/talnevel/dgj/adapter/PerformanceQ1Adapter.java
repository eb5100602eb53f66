/*
 * Shows policy names as selectable tabs. The row whose layout position equals selectedPosition
 * gets a visible indicator view and the c53A3FF text colour. Every other row gets the indicator
 * hidden and the color_4A4A4A text colour.
 */
package com.talnevel.dgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.App;
import com.talnevel.dgj.entity.response.SelectPolicyInfoResponse;
import com.talnevel.sxzfzs.R;

import java.util.List;

import app.ui.helpers.ContextExtKt;

public final class PerformanceQ1Adapter extends BaseQuickAdapter<SelectPolicyInfoResponse, BaseViewHolder> {

    /**
     * Starts at 0, so the first row is highlighted before any selection. Writing this public field
     * directly skips the redraw that setSelectedPosition triggers.
     */
    public int selectedPosition;

    public PerformanceQ1Adapter(List<SelectPolicyInfoResponse> list) {
        super(R.layout.item_performance, list);
    }

    public final void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full refresh rebinds both the previously and the newly selected rows, so the old
        // highlight is cleared.
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder helper, SelectPolicyInfoResponse item) {
        if (helper != null) {
            helper.setText(R.id.tvQ1Electricity, item != null ? item.getPolicyName() : null);
        }
        if (helper != null && helper.getLayoutPosition() == selectedPosition) {
            helper.setVisible(R.id.viewQ1Electricity, true);
            helper.setTextColor(R.id.tvQ1Electricity, ContextExtKt.takeColor(App.getInstance(), R.color.c53A3FF));
        } else {
            if (helper != null) {
                helper.setVisible(R.id.viewQ1Electricity, false);
            }
            if (helper != null) {
                helper.setTextColor(R.id.tvQ1Electricity, ContextExtKt.takeColor(App.getInstance(), R.color.color_4A4A4A));
            }
        }
    }

}
