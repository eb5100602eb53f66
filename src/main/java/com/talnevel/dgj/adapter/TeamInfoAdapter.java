/*
 * Binds TeamDetails rows into item_team_info. Each row shows a rank from its adapter position, the
 * organization name and code, and four comma-formatted counts. Taps on rlFather go through the
 * adapter's child click listener. Each item's isShowData flag decides whether the child data panel
 * is shown and which arrow icon appears.
 */
package com.talnevel.dgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.entity.response.TeamDetails;
import com.talnevel.sxzfzs.R;

import java.util.List;

import app.core.AmountFormatter;

/**
 * 查询团队数据 界面 适配器
 */
public final class TeamInfoAdapter extends BaseQuickAdapter<TeamDetails, BaseViewHolder> {

    public TeamInfoAdapter(List<TeamDetails> data) {
        super(R.layout.item_team_info, data);
    }

    @Override
    public void convert(BaseViewHolder helper, TeamDetails details) {
        if (details != null) {
            // Rank is position + 1, so position 0 shows "1". The rank is written only for
            // positions below 999, which means ranks 1 to 999.
            if (helper.getAdapterPosition() < 999) {
                helper.setText(R.id.ranking, String.valueOf(helper.getAdapterPosition() + 1));
            }
            helper.setText(R.id.orgName, details.getOrgName());
            helper.setText(R.id.orgNumber, details.getOrgCode());

            helper.setText(R.id.childTrading, String.valueOf(AmountFormatter.instance.formatIntegerWithComma(details.getTradeAmount())));
            helper.setText(R.id.childOpen, String.valueOf(AmountFormatter.instance.formatIntegerWithComma(details.getAddTerminal())));
            helper.setText(R.id.childStandard, String.valueOf(AmountFormatter.instance.formatIntegerWithComma(details.getCashbackNum())));
            helper.setText(R.id.childNewTeam, String.valueOf(AmountFormatter.instance.formatIntegerWithComma(details.getAddAgent())));
            // Registers rlFather so its taps reach the item child click listener set on this
            // adapter instead of the plain item click.
            helper.addOnClickListener(R.id.rlFather);
            // isShowData drives both the panel's visibility and the arrow: true shows llChildData
            // with ic_arrow_up.
            helper.setGone(R.id.llChildData, details.isShowData());
            helper.setImageResource(R.id.pic, details.isShowData() ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_down);
        }
    }

    public static final class Companion {

    }
}
