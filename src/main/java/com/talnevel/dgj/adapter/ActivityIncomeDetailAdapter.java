/*
 * BaseQuickAdapter list of ActivityIncomeDetailResponse rows in item_activity_income_detail.
 * convert fills the shop name, reach time and cashback amount of each row.
 */
package com.talnevel.dgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.entity.response.ActivityIncomeDetailResponse;
import com.talnevel.sxzfzs.R;

import java.util.ArrayList;

public final class ActivityIncomeDetailAdapter extends BaseQuickAdapter<ActivityIncomeDetailResponse, BaseViewHolder> {
    public ActivityIncomeDetailAdapter(ArrayList<ActivityIncomeDetailResponse> data) {
        super(R.layout.item_activity_income_detail, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ActivityIncomeDetailResponse item) {
        // A null helper skips all three setters. A null item passes null to each of them, unlike
        // ActivityIncomeAdapter's date, which goes through stringPlus.
        if (helper != null) {
            helper.setText(R.id.tvIncomeShopName, item != null ? item.getShopName() : null);
        }
        if (helper != null) {
            helper.setText(R.id.tvIncomeDate, item != null ? item.getReachTime() : null);
        }
        if (helper != null) {
            helper.setText(R.id.tvIncomeAmount, item != null ? item.getCashbackAmount() : null);
        }
    }
}
