/*
 * BaseQuickAdapter list of ActivityIncomeResponse rows in item_activity_income. convert runs per
 * row and shows the statistics time and total cashback amount.
 */
package com.talnevel.dgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.entity.response.ActivityIncomeResponse;
import com.talnevel.sxzfzs.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
public final class ActivityIncomeAdapter extends BaseQuickAdapter<ActivityIncomeResponse, BaseViewHolder> {
    public ActivityIncomeAdapter(ArrayList<ActivityIncomeResponse> data) {
        super(R.layout.item_activity_income, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ActivityIncomeResponse item) {
        if (helper != null) {
            // stringPlus joins the value with an empty string, so a null item or time displays as
            // the text "null", not blank.
            helper.setText(R.id.tvIncomeDate, Intrinsics.stringPlus(item != null ? item.getStatisticsTime() : null, ""));
        }
        if (helper != null) {
            // The amount is passed as returned with no string conversion, so a null item sends
            // null to setText.
            helper.setText(R.id.tvIncomeAmount, item != null ? item.getCashbackAmountTotal() : null);
        }
    }
}
