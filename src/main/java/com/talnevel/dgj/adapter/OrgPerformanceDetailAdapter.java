/*
 * Binds one row of a performance detail list. A type string fixed at construction decides which
 * response fields fill the shared item_performance_detail layout. Types "0" and "1" fill the date,
 * trade amount, sum amount and the profit and return splits, and "0" also rewrites the three
 * income captions. Types "2" and "3" put the devote amount in the income cell and fall back to the
 * trade month when the trade date is null. All four branches hide the active and reached rows.
 */
package com.talnevel.dgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.entity.response.OrgPerformanceDetailItemResponse;
import com.talnevel.sxzfzs.R;

import java.util.List;

/**
 * 业绩详情适配器
 * */
public final class OrgPerformanceDetailAdapter extends BaseQuickAdapter<OrgPerformanceDetailItemResponse, BaseViewHolder> {

    /**
     * Key for the switch in convert. It is final, so every row of one adapter takes the same
     * branch and a recycled row is always rebound by that branch.
     */
    public final String type;

    /**
     * The list becomes the adapter's data. type should be one of "0" to "3": any other value
     * matches no case, and convert then sets none of the row's views.
     */
    public OrgPerformanceDetailAdapter(List<OrgPerformanceDetailItemResponse> list, String type) {
        super(R.layout.item_performance_detail, list);
        this.type = type;
    }

    /**
     * The library calls this each time a row is bound or rebound, so every view that changes
     * between items must be set here. item is null-checked before each getter, so a null item
     * never causes a getter call.
     */
    @Override
    public void convert(BaseViewHolder helper, OrgPerformanceDetailItemResponse item) {
        // A switch on a String calls hashCode on it, so type must not be null or this line throws
        // NullPointerException for each row.
        switch (type) {
            case "0": {
                if (helper != null) {
                    helper.setText(R.id.tvPerformanceDate, item != null ? item.getTradeDate() : null);
                }
                if (helper != null) {
                    helper.setText(R.id.tvItemAmount, item != null ? item.getTradeAmount() : null);
                }
                if (helper != null) {
                    helper.setText(R.id.tvItemIncome, item != null ? item.getSumAmount() : null);
                }
                if (helper != null) {
                    helper.setText(R.id.tvItemActive, item != null ? item.getActiveTotal() : null);
                }
                if (helper != null) {
                    helper.setText(R.id.tvItemReached, item != null ? item.getTargetTotal() : null);
                }
                if (helper != null) {
                    // setGone with false makes the view GONE, so the active and reached counts
                    // bound just above stay hidden and take no space.
                    helper.setGone(R.id.rlItemActive, false);
                }
                if (helper != null) {
                    helper.setGone(R.id.rlItemReached, false);
                }
                if (helper != null) {
                    helper.setText(R.id.tvItemTradeIncome, item != null ? item.getProfitAmount() : null);
                }
                if (helper != null) {
                    helper.setText(R.id.tvItemBackIncome, item != null ? item.getReturnAmount() : null);
                }
                // Only type "0" rewrites these three captions; the other types keep whatever text
                // the layout declares.
                if (helper != null) {
                    helper.setText(R.id.tvIncome, "总收益（元）");
                }
                if (helper != null) {
                    helper.setText(R.id.tvTradeIncome, "交易分润");
                }
                if (helper != null) {
                    helper.setText(R.id.tvBackIncome, "返现分润");
                }
                break;
            }
            // Same bindings as "0", without the caption rewrite.
            case "1": {
                if (helper != null) {
                    helper.setText(R.id.tvPerformanceDate, item != null ? item.getTradeDate() : null);
                }
                if (helper != null) {
                    helper.setText(R.id.tvItemAmount, item != null ? item.getTradeAmount() : null);
                }
                if (helper != null) {
                    helper.setText(R.id.tvItemIncome, item != null ? item.getSumAmount() : null);
                }
                if (helper != null) {
                    helper.setText(R.id.tvItemActive, item != null ? item.getActiveTotal() : null);
                }
                if (helper != null) {
                    helper.setText(R.id.tvItemReached, item != null ? item.getTargetTotal() : null);
                }
                if (helper != null) {
                    helper.setGone(R.id.rlItemActive, false);
                }
                if (helper != null) {
                    helper.setGone(R.id.rlItemReached, false);
                }
                if (helper != null) {
                    helper.setText(R.id.tvItemTradeIncome, item != null ? item.getProfitAmount() : null);
                }
                if (helper != null) {
                    helper.setText(R.id.tvItemBackIncome, item != null ? item.getReturnAmount() : null);
                }
                break;
            }
            case "2": {
                // The trade date wins when present, and only a null date (or a null item) selects
                // the month. For example, a row with a null date and a set month shows the month
                // in tvPerformanceDate.
                if ((item != null ? item.getTradeDate() : null) == null) {
                    if (helper != null) {
                        helper.setText(R.id.tvPerformanceDate, item != null ? item.getTradeMonth() : null);
                    }
                } else {
                    if (helper != null) {
                        helper.setText(R.id.tvPerformanceDate, item != null ? item.getTradeDate() : null);
                    }
                }
                if (helper != null) {
                    helper.setText(R.id.tvItemAmount, item != null ? item.getTradeAmount() : null);
                }
                if (helper != null) {
                    // Types "2" and "3" put the devote amount in the income cell, where "0" and
                    // "1" use the sum amount.
                    helper.setText(R.id.tvItemIncome, item != null ? item.getDevoteAmount() : null);
                }
                if (helper != null) {
                    helper.setText(R.id.tvItemActive, item != null ? item.getActiveTotal() : null);
                }
                if (helper != null) {
                    helper.setText(R.id.tvItemReached, item != null ? item.getTargetTotal() : null);
                }
                if (helper != null) {
                    helper.setGone(R.id.rlItemActive, false);
                }
                if (helper != null) {
                    helper.setGone(R.id.rlItemReached, false);
                }
                if (helper != null) {
                    helper.setText(R.id.tvItemTradeIncome, item != null ? item.getProfitAmount() : null);
                }
                if (helper != null) {
                    helper.setText(R.id.tvItemBackIncome, item != null ? item.getReturnAmount() : null);
                }
                break;
            }
            // Like "2", except the active and reached counts are not bound; their rows are hidden
            // below either way.
            case "3": {
                if ((item != null ? item.getTradeDate() : null) == null) {
                    if (helper != null) {
                        helper.setText(R.id.tvPerformanceDate, item != null ? item.getTradeMonth() : null);
                    }
                } else {
                    if (helper != null) {
                        helper.setText(R.id.tvPerformanceDate, item != null ? item.getTradeDate() : null);
                    }
                }
                if (helper != null) {
                    helper.setText(R.id.tvItemAmount, item != null ? item.getTradeAmount() : null);
                }
                if (helper != null) {
                    helper.setText(R.id.tvItemIncome, item != null ? item.getDevoteAmount() : null);
                }
                if (helper != null) {
                    helper.setGone(R.id.rlItemActive, false);
                }
                if (helper != null) {
                    helper.setGone(R.id.rlItemReached, false);
                }
                if (helper != null) {
                    helper.setText(R.id.tvItemTradeIncome, item != null ? item.getProfitAmount() : null);
                }
                if (helper != null) {
                    helper.setText(R.id.tvItemBackIncome, item != null ? item.getReturnAmount() : null);
                }
                break;
            }
        }
    }

}
