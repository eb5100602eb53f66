package com.talnevel.dgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.entity.response.SelectPolicyInfoResponse;
import com.talnevel.sxzfzs.R;

/**
 * Shows each policy name in tvType. The constructor passes its row layout and no data list.
 */
public final class BillRecyclerviewAdapter extends BaseQuickAdapter<SelectPolicyInfoResponse, BaseViewHolder> {
    @Override
    public void convert(BaseViewHolder helper, SelectPolicyInfoResponse item) {
        if (helper != null) {
            helper.setText(R.id.tvType, item != null ? item.getPolicyName() : null);
        }
    }

    protected BillRecyclerviewAdapter() {
        super(R.layout.item_bill_recyclerview);
    }
}
