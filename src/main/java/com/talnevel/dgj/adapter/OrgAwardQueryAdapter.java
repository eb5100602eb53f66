/*
 * Shows each OrgAwardQueryItem as an item_org_award_query row with its name and amount passed
 * through as text unchanged. A null item sets both texts to null rather than skipping the row, so
 * no earlier values from a recycled row remain.
 */
package com.talnevel.dgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.entity.OrgAwardQueryItem;
import com.talnevel.sxzfzs.R;

import java.util.ArrayList;

public final class OrgAwardQueryAdapter extends BaseQuickAdapter<OrgAwardQueryItem, BaseViewHolder> {
    public OrgAwardQueryAdapter(ArrayList<OrgAwardQueryItem> list) {
        super(R.layout.item_org_award_query, list);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, OrgAwardQueryItem orgAwardQueryItem) {
        if (baseViewHolder != null) {
            baseViewHolder.setText(R.id.tvOrgAwardType, orgAwardQueryItem != null ? orgAwardQueryItem.getName() : null);
        }
        if (baseViewHolder != null) {
            baseViewHolder.setText(R.id.tvOrgAwardAmount, orgAwardQueryItem != null ? orgAwardQueryItem.getAmount() : null);
        }
    }
}
