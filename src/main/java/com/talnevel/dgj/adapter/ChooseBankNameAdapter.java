/*
 * Fills a bank choice row with the bank name from each BankResponse.
 */
package com.talnevel.dgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.entity.response.BankResponse;
import com.talnevel.sxzfzs.R;

import java.util.List;

public final class ChooseBankNameAdapter extends BaseQuickAdapter<BankResponse, BaseViewHolder> {
    public ChooseBankNameAdapter(List<BankResponse> data) {
        super(R.layout.item_bank_name_choose, data);
    }

    @Override
    public void convert(BaseViewHolder helper, BankResponse item) {
        // A null item writes null to tvBankName rather than skipping the row.
        if (helper != null) {
            helper.setText(R.id.tvBankName, item != null ? item.getBankName() : null);
        }

    }
}
