/*
 * Renders one income summary per MerchantsEarningsInfo in item_income_detail rows. Each row has a
 * dated heading, five money amounts parsed from strings and formatted by AmountFormatter, and an
 * activation count formatted with commas. The rlDetail area is registered as a child click target,
 * so the owning screen's item-child click listener handles taps on it.
 */
package com.talnevel.dgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.entity.response.MerchantsEarningsInfo;
import com.talnevel.sxzfzs.R;

import java.util.ArrayList;

import app.core.AmountFormatter;

import kotlin.text.StringsKt;

public final class OrgIncomeAdapter extends BaseQuickAdapter<MerchantsEarningsInfo, BaseViewHolder> {
    public OrgIncomeAdapter(ArrayList<MerchantsEarningsInfo> data) {
        super(R.layout.item_income_detail, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, MerchantsEarningsInfo data) {
        if (data != null) {
            if (baseViewHolder != null) {
                // The time string is followed by " 收益", so a null time shows as "null 收益".
                baseViewHolder.setText(R.id.tvDate, data.getTime() + " 收益");
            }
            if (baseViewHolder != null) {
                baseViewHolder.setText(R.id.tvTotalIncome, AmountFormatter.instance.formatDouble(StringsKt.toDoubleOrNull(data.getTotalAmount())));
            }
            if (baseViewHolder != null) {
                baseViewHolder.setText(R.id.tvTradingFenRun, AmountFormatter.instance.formatDouble(StringsKt.toDoubleOrNull(data.getProfitAmount())));
            }
            if (baseViewHolder != null) {
                baseViewHolder.setText(R.id.tvCashbackEarnings, AmountFormatter.instance.formatDouble(StringsKt.toDoubleOrNull(data.getCommissionAmount())));
            }
            if (baseViewHolder != null) {
                // Only deposit profit is null-checked before toDoubleOrNull; a null value passes null
                // straight to formatDouble.
                baseViewHolder.setText(R.id.tvDepositProfit, AmountFormatter.instance.formatDouble(data.getDepositProfitAmount() != null ? StringsKt.toDoubleOrNull(data.getDepositProfitAmount()) : null));
            }
            if (baseViewHolder != null) {
                baseViewHolder.setText(R.id.tvTurnover, AmountFormatter.instance.formatDouble(StringsKt.toDoubleOrNull(data.getTradeAmount())));
            }
            if (baseViewHolder != null) {
                // addTerminal goes straight to formatIntegerWithComma without being parsed here.
                baseViewHolder.setText(R.id.tvActivationVolume, AmountFormatter.instance.formatIntegerWithComma(data.getAddTerminal()));
            }

            if (baseViewHolder != null) {
                baseViewHolder.addOnClickListener(R.id.rlDetail);
            }
        }
    }
}
