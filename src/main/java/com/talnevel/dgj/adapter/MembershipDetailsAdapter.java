/*
 * Wires ActivityListResponse items to the item_membership_details layout. convert binds no fields,
 * so each row shows the layout as inflated, one row per list element.
 */
package com.talnevel.dgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.entity.response.ActivityListResponse;
import com.talnevel.sxzfzs.R;

import java.util.ArrayList;

public final class MembershipDetailsAdapter extends BaseQuickAdapter<ActivityListResponse, BaseViewHolder> {
    public MembershipDetailsAdapter(ArrayList<ActivityListResponse> data) {
        super(R.layout.item_membership_details, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, ActivityListResponse activityListResponse) {

    }
}
