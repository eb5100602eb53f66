/*
 * Ranks organisation performance rows. Adapter positions 0 to 2 get first, second and third place
 * badges and later rows hide the badge. A user type code picks the type icon, and the name, trade
 * amount and devote amount fill the texts, using "" or "0" when a value is null.
 */
package com.talnevel.dgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.entity.response.OrgPerformanceItemResponse;
import com.talnevel.sxzfzs.R;

import java.util.List;

/**
 * 机构用户查看业绩列表适配器
 * */
public final class PerformanceOrgListAdapter extends BaseQuickAdapter<OrgPerformanceItemResponse, BaseViewHolder> {

    public PerformanceOrgListAdapter(List<OrgPerformanceItemResponse> data) {
        super(R.layout.item_performance_org, data);
    }

    @Override
    public void convert(BaseViewHolder helper, OrgPerformanceItemResponse item) {
        // Re-show the badge first, because a recycled view may have been hidden for a row below
        // third place. For example, a view hidden at position 5 and reused at position 1 must show
        // the second-place badge.
        if (helper != null) {
            helper.setGone(R.id.ivPerformanceRank, true);
        }
        Integer position = helper != null ? helper.getAdapterPosition() : null;
        // position is null only when helper is, so the unguarded calls in the else branches always
        // have a helper. A RecyclerView NO_POSITION of -1 falls through to hiding the badge.
        if (position == null || position != 0) {
            if (position == null || position != 1) {
                if (position == null || position != 2) {
                    if (helper != null) {
                        helper.setGone(R.id.ivPerformanceRank, false);
                    }
                } else {
                    helper.setBackgroundRes(R.id.ivPerformanceRank, R.mipmap.icon_performance_third);
                }
            } else {
                helper.setBackgroundRes(R.id.ivPerformanceRank, R.mipmap.icon_performance_second);
            }
        } else {
            helper.setBackgroundRes(R.id.ivPerformanceRank, R.mipmap.icon_performance_first);
        }
        String userType = item != null ? item.getUserType() : null;
        if (userType != null) {
            // Only "01" and "02" set the type icon; any other or null code leaves the icon the
            // reused view already had.
            switch (userType) {
                case "01":
                    if (helper != null) {
                        helper.setBackgroundRes(R.id.ivPerformanceType, R.mipmap.icon_performance_institution);
                    }
                    break;
                case "02":
                    if (helper != null) {
                        helper.setBackgroundRes(R.id.ivPerformanceType, R.mipmap.icon_performance_saler);
                    }
                    break;
            }
        }
        if (helper != null) {
            helper.setText(R.id.tvPerformanceName, item != null && item.getOrgName() != null ? item.getOrgName() : "");
        }
        if (helper != null) {
            helper.setText(R.id.tvPerformanceTradeAmount, item != null && item.getTradeAmount() != null ? item.getTradeAmount() : "0");
        }
        if (helper != null) {
            helper.setText(R.id.tvPerformanceProvider, item != null && item.getDevoteAmount() != null ? item.getDevoteAmount() : "0");
        }
    }

}
