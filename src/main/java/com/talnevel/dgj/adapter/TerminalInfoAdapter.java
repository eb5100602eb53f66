/*
 * Binds TerminalDetails rows into item_terminal_info. Each row shows a rank, the organization name
 * and code, and a total count. A collapsible child panel holds the bound, unbound, cashback,
 * non-cashback and invalid counts. Taps on rlFather are routed to the adapter's child click
 * listener. isShowData controls the child panel and the arrow icon.
 */
package com.talnevel.dgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.entity.response.TerminalDetails;
import com.talnevel.sxzfzs.R;

import java.util.List;

import app.core.AmountFormatter;

/**
 * 查询终端数据 界面 适配器
 */
public final class TerminalInfoAdapter extends BaseQuickAdapter<TerminalDetails, BaseViewHolder> {

    public TerminalInfoAdapter(List<TerminalDetails> data) {
        super(R.layout.item_terminal_info, data);
    }

    @Override
    public void convert(BaseViewHolder helper, TerminalDetails details) {
        if (details != null) {
            // Rank is adapter position + 1, written only for positions below 999. For example,
            // position 4 shows "5".
            if (helper.getAdapterPosition() < 999) {
                helper.setText(R.id.ranking, String.valueOf(helper.getAdapterPosition() + 1));
            }
            helper.setText(R.id.orgName, details.getOrgName());
            helper.setText(R.id.orgNumber, details.getOrgCode());
            // Each count goes through formatIntegerWithComma, and the result is wrapped in
            // String.valueOf before setText.
            helper.setText(R.id.number, String.valueOf(AmountFormatter.instance.formatIntegerWithComma(details.getAllNum())));

            helper.setText(R.id.childBindingYes, String.valueOf(AmountFormatter.instance.formatIntegerWithComma(details.getBund())));
            helper.setText(R.id.childBindingNo, String.valueOf(AmountFormatter.instance.formatIntegerWithComma(details.getUnBund())));
            helper.setText(R.id.childReturnYes, String.valueOf(AmountFormatter.instance.formatIntegerWithComma(details.getCashback())));
            helper.setText(R.id.childReturnNo, String.valueOf(AmountFormatter.instance.formatIntegerWithComma(details.getUnCashback())));
            // The invalid row rlInvalid appears only when getLose is non-null. Otherwise it is
            // hidden and childInvalid is not written.
            if (details.getLose() != null) {
                helper.setText(R.id.childInvalid, String.valueOf(AmountFormatter.instance.formatIntegerWithComma(details.getLose())));
                helper.setGone(R.id.rlInvalid, true);
            } else {
                helper.setGone(R.id.rlInvalid, false);
            }
            helper.addOnClickListener(R.id.rlFather);
            // The same isShowData flag shows llChildData and picks ic_arrow_up, or hides the panel
            // and picks ic_arrow_down.
            helper.setGone(R.id.llChildData, details.isShowData());
            helper.setImageResource(R.id.pic, details.isShowData() ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_down);
        }
    }
}
