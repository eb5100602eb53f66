/*
 * Fills a details row title by adding a fixed settlement-rate suffix to the policy name.
 */
package com.talnevel.dgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.entity.response.SelectPolicyInfoResponse;
import com.talnevel.sxzfzs.R;

import java.util.ArrayList;

import kotlin.text.StringsKt;

public final class CommonDetailsAdapter extends BaseQuickAdapter<SelectPolicyInfoResponse, BaseViewHolder> {
    public CommonDetailsAdapter(ArrayList<SelectPolicyInfoResponse> data) {
        super(R.layout.item_common_details, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SelectPolicyInfoResponse item) {
        if (helper != null) {
            String policyName = item != null ? item.getPolicyName() : null;
            // Null, empty or whitespace-only names count as blank.
            boolean blank = policyName == null || StringsKt.isBlank(policyName);

            // A blank name shows only the suffix; a name "A" shows "A" followed by the suffix.
            helper.setText(R.id.tvName, blank ? "结算费率" : item != null ? item.getPolicyName() + "结算费率" : null);
        }
    }
}
