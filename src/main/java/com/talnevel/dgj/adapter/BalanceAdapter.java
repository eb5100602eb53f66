/*
 * Fills a balance history row with a type name, creation time, a trade amount rounded up by
 * AmountFormatter, and a result name. The type code decides whether the details label shows and
 * which icon the row gets.
 */
package com.talnevel.dgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.entity.response.BalanceResponse;
import com.talnevel.sxzfzs.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import app.core.AmountFormatter;

public final class BalanceAdapter extends BaseQuickAdapter<BalanceResponse, BaseViewHolder> {
    public BalanceAdapter(ArrayList<BalanceResponse> data) {
        super(R.layout.item_balance, data);
    }

    @Override
    public void convert(BaseViewHolder holder, BalanceResponse balanceBeen) {
        // With a null item the method returns before touching the holder, so the recycled row
        // keeps what it last showed.
        if (balanceBeen == null) {
            return;
        }
        if (holder != null) {
            holder.setText(R.id.tvType, balanceBeen.getTypeName());
        }
        if (holder != null) {
            holder.setText(R.id.tvCreateTime, balanceBeen.getCreateTime());
        }
        if (holder != null) {
            holder.setText(R.id.tvTradeAmount, AmountFormatter.INSTANCE.formatAmountRoundUp(balanceBeen.getTradeAmount()));
        }
        if (holder != null) {
            holder.setText(R.id.tvTradeResult, balanceBeen.getTradeResultName());
        }
        if (holder != null) {
            // setGone with true makes tvDetails visible and false removes it from layout, so only
            // types "80" and "86" show details.
            holder.setGone(R.id.tvDetails, Intrinsics.areEqual(balanceBeen.getType(),"80") || Intrinsics.areEqual(balanceBeen.getType(),"86"));
        }
        if (holder != null) {
            // Type "80" gets the withdrawal icon; every other type, "86" included, gets the
            // generic balance icon.
            holder.setImageResource(R.id.ivLogo, Intrinsics.areEqual(balanceBeen.getType(),"80") ?R.drawable.ic_withdrawal:R.drawable.ic_balance_type);
        }
    }
}
