/*
 * Binds each ChildAgentStatisticsResponse to one item_activation_mechanism row showing the
 * organisation name and three counts. The row's tvToDetail is registered as a child click, so the
 * host's item-child click listener receives it.
 */
package com.talnevel.dgj.ui.main.performance.activation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.entity.response.ChildAgentStatisticsResponse;
import com.talnevel.sxzfzs.R;

import java.util.List;

public final class ActivationMechanismAdapter extends BaseQuickAdapter<ChildAgentStatisticsResponse, BaseViewHolder> {
    @Override
    public void convert(BaseViewHolder helper, ChildAgentStatisticsResponse item) {
        helper.setText(R.id.tvMechanism, item.getOrgName());
        helper.setText(R.id.tvTotalSum, item.getTotalDeviceNum());
        helper.setText(R.id.tvActivatedSum, item.getTotalActivationDeviceNum());
        // The tvPseudoSum column shows the activated shop count.
        helper.setText(R.id.tvPseudoSum, item.getTotalActivationShopNum());
        helper.addOnClickListener(R.id.tvToDetail);
    }

    public ActivationMechanismAdapter(List<ChildAgentStatisticsResponse> data) {
        super(R.layout.item_activation_mechanism, data);
    }
}
