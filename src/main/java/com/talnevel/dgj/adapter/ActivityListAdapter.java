/*
 * convert runs on every bind, recycled rows included, and sets both texts and the name colour each
 * time, so nothing of a previously shown item remains. The colour resource is resolved through
 * ContextExtKt.takeColor.
 */
package com.talnevel.dgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.entity.response.ActivityListResponse;
import com.talnevel.sxzfzs.R;

import java.util.ArrayList;

import app.ui.helpers.ContextExtKt;

/**
 * 活动列表: each row shows the activity name and its date range; a checked row (filter popup) is
 * drawn in the accent colour.
 */
public final class ActivityListAdapter extends BaseQuickAdapter<ActivityListResponse, BaseViewHolder> {

    public ActivityListAdapter(ArrayList<ActivityListResponse> data) {
        super(R.layout.item_activity_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityListResponse item) {
        helper.setText(R.id.tvActivityName, item.getActivityName());
        helper.setText(R.id.tvActivityTime, "活动时间：" + item.getStartDate() + "~" + item.getEndDate());
        helper.setTextColor(R.id.tvActivityName, ContextExtKt.takeColor(mContext, item.getCheck() ? R.color.colorAccent : R.color.color_4A4A4A));
    }
}
