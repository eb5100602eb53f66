/*
 * Binds one row of not-active detail. It shows the count, amount and proportion of not-active
 * merchants, the same three figures for pseudo activation, and the record's create time in
 * tvTotalDetailDate.
 */
package com.talnevel.dgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.entity.response.PerformanceNotActiveDetailResponse;
import com.talnevel.sxzfzs.R;

import java.util.List;

/**
 * 未激活商户明细适配器
 * */
public final class PerformanceNotActiveDetailAdapter extends BaseQuickAdapter<PerformanceNotActiveDetailResponse, BaseViewHolder> {

    public PerformanceNotActiveDetailAdapter(List<PerformanceNotActiveDetailResponse> data) {
        super(R.layout.item_performance_not_active_detail, data);
    }

    /**
     * Every cell is set on every call, which overwrites the text a recycled row held from its
     * previous item.
     */
    @Override
    public void convert(BaseViewHolder helper, PerformanceNotActiveDetailResponse item) {
        if (helper != null) {
            helper.setText(R.id.tvNotActiveCount, item != null ? item.getNotActiveCount() : null);
        }
        if (helper != null) {
            helper.setText(R.id.tvNotActiveAmount, item != null ? item.getNotActiveAmount() : null);
        }
        if (helper != null) {
            helper.setText(R.id.tvNotActiveProportion, item != null ? item.getNotActiveProportion() : null);
        }
        if (helper != null) {
            helper.setText(R.id.tvPseudoActivationCount, item != null ? item.getPseudoActivationCount() : null);
        }
        if (helper != null) {
            helper.setText(R.id.tvPseudoActivationAmount, item != null ? item.getPseudoActivationAmount() : null);
        }
        if (helper != null) {
            helper.setText(R.id.tvPseudoActivationProportion, item != null ? item.getPseudoActivationProportion() : null);
        }
        if (helper != null) {
            helper.setText(R.id.tvTotalDetailDate, item != null ? item.getCreateTime() : null);
        }
    }

}
