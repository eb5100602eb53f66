/*
 * Binds deposit activity options into a list whose rows use the item_deposit_recyclerview layout.
 * Each row shows the activity name and is drawn as activated when the item's check flag is set.
 */
package com.talnevel.dgj.ui.business.money.terminal.deposit;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.entity.response.ModifyTerminalsAllResponse;
import com.talnevel.sxzfzs.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class DepositListAdapter extends BaseQuickAdapter<ModifyTerminalsAllResponse, BaseViewHolder> {
    public DepositListAdapter(ArrayList<ModifyTerminalsAllResponse> data) {
        super(R.layout.item_deposit_recyclerview, data);
        Intrinsics.checkParameterIsNotNull(data, "data");
    }

    @Override
    public void convert(BaseViewHolder holder, ModifyTerminalsAllResponse data) {
        if (holder != null) {
            holder.setText(R.id.rvDepositBonus, data != null ? data.getActivityName() : null);
        }

        if (holder != null) {
            TextView textView;
            if (null != (textView = (TextView)holder.getView(R.id.rvDepositBonus))) {
                textView.setActivated(data != null ? data.getCheck() : false);
            }
        }

    }
}
