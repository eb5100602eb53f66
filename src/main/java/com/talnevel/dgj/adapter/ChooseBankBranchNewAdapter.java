/*
 * Fills a bank branch choice row by putting the response's getBankName value into
 * tvBankBranchName.
 */
package com.talnevel.dgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.entity.response.BankBranchResponse;
import com.talnevel.sxzfzs.R;

import java.util.ArrayList;

public final class ChooseBankBranchNewAdapter extends BaseQuickAdapter<BankBranchResponse, BaseViewHolder> {
    public ChooseBankBranchNewAdapter(ArrayList<BankBranchResponse> data) {
        super(R.layout.adapter_choose_bank_branch_new, data);
    }

    @Override
    public void convert(BaseViewHolder helper, BankBranchResponse item) {
        // A null item or holder returns early, leaving the recycled row with its previous text.
        if ((item == null) || (helper == null)) {
            return;
        } else {
            helper.setText(R.id.tvBankBranchName, item.getBankName());
        }
    }
}
