/*
 * Binds each ShopActivateListResponse to one item_activation_progress_detail row: the shop name,
 * the brushed and outstanding activation amounts with a "元" suffix, the warning days, and two
 * target-status labels.
 */
package com.talnevel.dgj.ui.main.performance.activation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.entity.response.ShopActivateListResponse;
import com.talnevel.sxzfzs.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
/**
 * 激活进度查询--详情列表
 */
public final class ActivationProgressDetailAdapter extends BaseQuickAdapter<ShopActivateListResponse, BaseViewHolder> {
    public ActivationProgressDetailAdapter(List<ShopActivateListResponse> data) {
        super(R.layout.item_activation_progress_detail, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ShopActivateListResponse item) {
        helper.setText(R.id.tvMerchant, item.getShopName());
        helper.setText(R.id.tvAmountBrushed, item.getActivationTradeAmt() + "元");
        helper.setText(R.id.tvAmountOutstanding, item.getLeftActivationTradeAmt() + "元");
        helper.setText(R.id.tvWarningdays, item.getWarnDays());
        // Status "2" shows 已达标 (met); any other value, including null, shows 未达标 (not met).
        helper.setText(R.id.tvAssessment, Intrinsics.areEqual(item.getDevActivationStatus(), "2") ? "已达标" : "未达标");
        // Same rule as the line above, written with the comparison negated.
        helper.setText(R.id.tvPseudoStandard, !Intrinsics.areEqual(item.getTradeActivationStatus(), "2") ? "未达标" : "已达标");
    }
}
