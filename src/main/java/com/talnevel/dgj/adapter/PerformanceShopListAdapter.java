/*
 * Ranks merchant performance rows. Positions 0 to 2 get badge backgrounds and the badge is hidden
 * after that. The shop status picks a terminal type icon, and the shop name and two amounts fill
 * the texts.
 */
package com.talnevel.dgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.entity.response.ShopPerformanceItemResponse;
import com.talnevel.sxzfzs.R;

import java.util.List;

/**
 * 商户用户查看业绩列表适配器
 * */
public final class PerformanceShopListAdapter extends BaseQuickAdapter<ShopPerformanceItemResponse, BaseViewHolder> {

    public PerformanceShopListAdapter(List<ShopPerformanceItemResponse> data) {
        super(R.layout.item_performance_shop, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ShopPerformanceItemResponse item) {
        if (helper != null) {
            // Reset to visible so that a view hidden for a lower rank shows its badge again when
            // it is reused in the top three.
            helper.setGone(R.id.ivPerformanceRank, true);
        }
        Integer position = helper != null ? helper.getAdapterPosition() : null;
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
        String shopStatus = item != null ? item.getShopStatus() : null;
        if (shopStatus != null) {
            // Status "0" takes icon_performance_1 and "1" takes icon_performance_0. Any other or
            // null status leaves the reused view's icon as it was.
            switch (shopStatus) {
                case "0":
                    if (helper != null) {
                        helper.setBackgroundRes(R.id.ivPerformanceTerminalType, R.mipmap.icon_performance_1);
                    }
                    break;
                case "1":
                    if (helper != null) {
                        helper.setBackgroundRes(R.id.ivPerformanceTerminalType, R.mipmap.icon_performance_0);
                    }
                    break;
            }
        }
        if (helper != null) {
            helper.setText(R.id.tvPerformanceShopName, item != null ? item.getShopName() : null);
        }
        if (helper != null) {
            // String.valueOf turns the amount into its string form whatever type the getter
            // returns, so the setText overload taking text is used.
            helper.setText(R.id.ivPerformanceTradeAmount, String.valueOf(item != null ? item.getTradeAmount() : null));
        }
        if (helper != null) {
            helper.setText(R.id.ivPerformanceProvider, String.valueOf(item != null ? item.getDevoteAmount() : null));
        }
    }

}
