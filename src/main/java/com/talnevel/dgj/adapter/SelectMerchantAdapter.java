/*
 * Binds PartnerListInfo rows into item_select_merchant. Each row shows the partner's user name and
 * an icon that marks whether isChecked is true.
 */
package com.talnevel.dgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.entity.response.PartnerListInfo;
import com.talnevel.sxzfzs.R;

public final class SelectMerchantAdapter extends BaseQuickAdapter<PartnerListInfo, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder holder, PartnerListInfo info) {
        if (holder != null) {
            holder.setText(R.id.tvMerchant, info != null ? info.getUserName() : null);
            Boolean checked = info != null ? info.isChecked() : null;

            // merchants_selected is shown when checked is true and merchants_choose otherwise. The
            // flag is unboxed with booleanValue.
            holder.setImageResource(R.id.ivMerchant, checked.booleanValue() ? R.drawable.merchants_selected : R.drawable.merchants_choose);
        }

    }

    /**
     * Protected and built with its row layout and no data list.
     */
    protected SelectMerchantAdapter() {
        super(R.layout.item_select_merchant);
    }
}
