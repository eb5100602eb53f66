/*
 * Draws the policies as a row of steps, each with a name, a dot and connector lines to its left
 * and right. The row at selectedPosition gets the highlight colour and the selected dot; every
 * other row gets grey text and the default dot. Connector lines depend on where the row sits in
 * responseList. setSelectedPosition changes the highlighted row and rebinds every row.
 */
package com.talnevel.dgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.entity.response.SelectPolicyInfoResponse;
import com.talnevel.sxzfzs.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import app.ui.helpers.ContextExtKt;

public final class ConfigureSettlementRateAdapter extends BaseQuickAdapter<SelectPolicyInfoResponse, BaseViewHolder> {
    public ArrayList<SelectPolicyInfoResponse> responseList;
    /**
     * Starts at 0, so the first row is highlighted until changed; writing the field directly skips
     * the refresh that setSelectedPosition does.
     */
    public int selectedPosition;

    public ConfigureSettlementRateAdapter(ArrayList<SelectPolicyInfoResponse> data) {
        super(R.layout.item_configure_settlement_rate, data);
        this.responseList = data;
    }

    @Override
    public void convert(BaseViewHolder helper, SelectPolicyInfoResponse item) {
        // A null item returns at once, so neither its name nor its lines are updated.
        if (item == null) {
            return;
        }

        if (helper != null) {
            helper.setText(R.id.tvName, item.getPolicyName());
        }

        if (helper != null && helper.getAdapterPosition() == this.selectedPosition) {
            helper.setTextColor(R.id.tvName, ContextExtKt.takeColor(this.mContext,R.color.c53A3FF));
            helper.setImageResource(R.id.ivIcon, R.drawable.policy_dot_selected);
        } else {
            if (helper != null) {
                helper.setTextColor(R.id.tvName, ContextExtKt.takeColor(this.mContext,R.color.color_4A4A4A));
            }

            if (helper != null) {
                helper.setImageResource(R.id.ivIcon, R.drawable.policy_dot_default);
            }
        }

        // A single policy hides both lines, since it has no neighbour to join.
        if (this.responseList != null && this.responseList.size() == 1) {
            if (helper != null) {
                helper.setVisible(R.id.view_line_left, false);
            }

            if (helper != null) {
                helper.setVisible(R.id.view_line_right, false);
            }
        } else if (helper != null && helper.getAdapterPosition() == 0) {
            helper.setVisible(R.id.view_line_left, false);
            helper.setVisible(R.id.view_line_right, true);
        } else if (Intrinsics.areEqual(helper != null ? helper.getAdapterPosition() + 1 : null, this.responseList != null ? this.responseList.size() : null)) {
            if (helper != null) {
                helper.setVisible(R.id.view_line_left, true);
            }

            if (helper != null) {
                helper.setVisible(R.id.view_line_right, false);
            }
        } else {
            if (helper != null) {
                helper.setVisible(R.id.view_line_left, true);
            }

            if (helper != null) {
                helper.setVisible(R.id.view_line_right, true);
            }
        }

    }

    /**
     * Rebinds all rows so both the old and the new selection redraw; the value is not
     * range-checked.
     */
    public final void setSelectedPosition ( int value){
        this.selectedPosition = value;
        this.notifyDataSetChanged();
    }
}
