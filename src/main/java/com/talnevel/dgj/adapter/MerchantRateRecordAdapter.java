/*
 * Binds MerchantRateRecordResponse items into item_merchant_rate_record rows, setting only the
 * create-time text from getCreateTime. Null items are skipped, so a recycled row keeps its earlier
 * time. The list is handed to BaseQuickAdapter at construction.
 */
package com.talnevel.dgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.entity.response.MerchantRateRecordResponse;
import com.talnevel.sxzfzs.R;

import java.util.ArrayList;

public final class MerchantRateRecordAdapter extends BaseQuickAdapter<MerchantRateRecordResponse, BaseViewHolder> {
    public MerchantRateRecordAdapter(ArrayList<MerchantRateRecordResponse> data) {
        super(R.layout.item_merchant_rate_record, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, MerchantRateRecordResponse merchantRateRecordResponse) {
        if (merchantRateRecordResponse != null) {
            if (baseViewHolder != null) {
                baseViewHolder.setText(R.id.tvCreateTime, merchantRateRecordResponse.getCreateTime());
            }
        }
    }
}
