/*
 * Shows each parent bank entry as a single row that holds only its bank name.
 */
package com.talnevel.dgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.entity.request.ParentBankInfo;
import com.talnevel.sxzfzs.R;

/**
 * 选择上级银行适配器
 * */
public final class ParentBankAdapter extends BaseQuickAdapter<ParentBankInfo, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, ParentBankInfo item) {
        if (helper != null) {
            helper.setText(R.id.tvParentBankName, item != null ? item.getBankName() : null);
        }
    }

    /**
     * Protected in a final class, so only code in this package can create it.
     */
    protected ParentBankAdapter() {
        super(R.layout.item_parent_bank);
    }

}
