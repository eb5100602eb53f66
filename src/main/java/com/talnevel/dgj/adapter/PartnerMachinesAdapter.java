/*
 * Binds one row per partner organisation: its name, its bound and unbound counts as text, and the
 * visibility of the lin block.
 */
package com.talnevel.dgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.entity.response.PartnerTerminalsResponse;
import com.talnevel.sxzfzs.R;

import java.util.ArrayList;

/**
 * 合作商机具列表适配器
 * */
public final class PartnerMachinesAdapter extends BaseQuickAdapter<PartnerTerminalsResponse, BaseViewHolder> {

    public PartnerMachinesAdapter(ArrayList<PartnerTerminalsResponse> data) {
        super(R.layout.item_partner_machines, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PartnerTerminalsResponse item) {
        if (helper != null) {
            helper.setText(R.id.tvName, item != null ? item.getOrgName() : null);
        }

        if (helper != null) {
            // Converting to text matters here, because passing the number itself would select the
            // setText overload that reads an int as a string resource id.
            helper.setText(R.id.tvBind, String.valueOf(item != null ? item.getBindCnt() : null));
        }

        if (helper != null) {
            helper.setText(R.id.tvUnbind, String.valueOf(item != null ? item.getUnBindCnt() : null));
        }
        // The lin block is hidden only when the bound and unbound counts are both zero, and
        // shown otherwise.
        if (item != null && item.getBindCnt() == 0 && item.getUnBindCnt() == 0) {
            if (helper != null) {
                helper.setGone(R.id.lin, false);
            }
        } else if (helper != null) {
            helper.setGone(R.id.lin, true);
        }
    }

}
