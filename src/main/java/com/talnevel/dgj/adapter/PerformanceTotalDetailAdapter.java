/*
 * Binds one row of a performance total detail list, choosing the row's layout from the type string
 * given to the constructor. "0" shows a date and device amount. "1" shows either a shop amount or
 * a shop-count breakdown, depending on the app's odName string. "2" shows a trade amount and, when
 * the trade-count feature flag is on, a breakdown of trade counts. "3" and "4" show a list of
 * target counts. Each breakdown goes through a nested RecyclerView whose child adapter is filled
 * by one of the three build methods, which turn a response into labelled
 * PerformanceTotalDetailItem rows.
 */
package com.talnevel.dgj.adapter;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.entity.PerformanceTotalDetailItem;
import com.talnevel.dgj.entity.response.PerformanceTotalDetailResponse;
import com.talnevel.sxzfzs.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import app.ui.helpers.FeatureFlags;

public final class PerformanceTotalDetailAdapter
        extends BaseQuickAdapter<PerformanceTotalDetailResponse, BaseViewHolder> {
    /**
     * Fixed at construction, so every row of one adapter takes the same branch in convert; a value
     * other than "0" to "4" matches no case and leaves the row's views exactly as the layout or a
     * recycled row left them.
     */
    public final String type;

    /**
     * The non-null checks throw on a null argument, so the switch on type in convert never
     * receives null.
     */
    public PerformanceTotalDetailAdapter(List<PerformanceTotalDetailResponse> data, String type) {
        super(R.layout.item_performance_total_detail, data);
        Intrinsics.checkParameterIsNotNull(data, "data");
        Intrinsics.checkParameterIsNotNull(type, "type");
        this.type = type;
    }

    /**
     * Holder and item are null-checked at every use, so a null item passes null values to the
     * views instead of throwing; the boolean given to setGone is a visibility flag, where true
     * shows the view and false hides it.
     */
    @Override
    public void convert(BaseViewHolder holder, PerformanceTotalDetailResponse item) {

        switch (type) {
            // Plain layout: the common total block is shown, the terminal status block is hidden,
            // and the sum comes from the device amount.
            case "0":
                if (holder != null) {
                    holder.setGone(R.id.rlCommonTotal, true);
                }
                if (holder != null) {
                    holder.setGone(R.id.llTerminalStatusTotal, false);
                }
                if (holder != null) {
                    holder.setText(R.id.tvTotalDetailDate, item != null ? item.getCreateTime() : null);
                }
                if (holder != null) {
                    holder.setText(R.id.tvTotalDetailSum, '+' + (item != null ? item.getDeviceAmount() : null));
                }
                break;
            case "1":
                // The odName string resource is read and compared up to four times. Only a match
                // with one of the four listed names selects the shop-count breakdown; any other
                // value falls back to the plain date-and-amount layout, using the shop amount.
                if (Intrinsics.areEqual((Object) mContext.getString(R.string.odName), (Object) "sxzs")
                        || Intrinsics.areEqual((Object) mContext.getString(R.string.odName), (Object) "sxzse")
                        || Intrinsics.areEqual((Object) mContext.getString(R.string.odName), (Object) "sxzsjg")
                        || Intrinsics.areEqual((Object) mContext.getString(R.string.odName), (Object) "sxzszyb")) {
                    if (holder != null) {
                        holder.setGone(R.id.rlCommonTotal, false);
                    }
                    if (holder != null) {
                        holder.setGone(R.id.llTerminalStatusTotal, true);
                    }
                    if (holder != null) {
                        // Shows the right-hand title view, which then receives the all-shop count
                        // in red.
                        holder.setGone(R.id.tvItemActiveTerminalTitleRight, true);
                    }

                    if (holder != null) {
                        holder.setText(R.id.tvItemActiveTerminalTitle, item != null ? item.getSysTime() : null);
                    }
                    if (holder != null) {
                        holder.setText(R.id.tvItemActiveTerminalTitleRight, "+" + (item != null ? item.getAllShopCount() : null));
                    }
                    if (holder != null) {
                        holder.setTextColor(R.id.tvItemActiveTerminalTitleRight, Color.parseColor("#FF0000"));
                    }

                    // A fresh layout manager and child adapter are attached on every bind, so a
                    // recycled row never keeps the nested rows of the response it showed before.
                    RecyclerView rcyChild = holder != null ? holder.getView(R.id.rcyItemPerformanceTotalDetailChild) : null;
                    if (rcyChild != null) {
                        rcyChild.setLayoutManager(new LinearLayoutManager(mContext));
                    }

                    BaseQuickAdapter<PerformanceTotalDetailItem, BaseViewHolder> adapter =
                            new PerformanceTotalShopChildAdapter(new ArrayList<PerformanceTotalDetailItem>());
                    if (rcyChild != null) {
                        rcyChild.setAdapter(adapter);
                    }

                    // Always three nested rows in a vertical list, from getDirectCount,
                    // getDirectlyCount and getSubShopCount in that order.
                    adapter.setNewData(buildShopCountItems(item));

                } else {
                    if (holder != null) {
                        holder.setGone(R.id.rlCommonTotal, true);
                    }
                    if (holder != null) {
                        holder.setGone(R.id.llTerminalStatusTotal, false);
                    }
                    if (holder != null) {
                        holder.setText(R.id.tvTotalDetailDate, item != null ? item.getCreateTime() : null);
                    }
                    if (holder != null) {
                        holder.setText(R.id.tvTotalDetailSum, '+' + (item != null ? item.getShopAmount() : null));
                    }
                }
                break;
            case "2":
                // With the flag off, the row keeps the plain layout. With it on, the breakdown
                // block is shown as a two-column grid, so the seven trade-count rows lay out as
                // four grid rows with a single cell in the last.
                if (!FeatureFlags.isTradeCountDetailEnabled()) {
                    if (holder != null) {
                        holder.setGone(R.id.rlCommonTotal, true);
                    }
                    if (holder != null) {
                        holder.setGone(R.id.llTerminalStatusTotal, false);
                    }
                } else {
                    if (holder != null) {
                        holder.setGone(R.id.rlCommonTotal, false);
                    }
                    if (holder != null) {
                        holder.setGone(R.id.llTerminalStatusTotal, true);
                    }
                    if (holder != null) {
                        holder.setGone(R.id.tvItemActiveTerminalTitleRight, true);
                    }

                    RecyclerView rcyItemPerformanceTotalDetailChild = holder != null ? holder.getView(R.id.rcyItemPerformanceTotalDetailChild) : null;

                    if (rcyItemPerformanceTotalDetailChild != null) {
                        rcyItemPerformanceTotalDetailChild.setLayoutManager(new GridLayoutManager(mContext, 2));
                    }

                    BaseQuickAdapter<PerformanceTotalDetailItem, BaseViewHolder> adapter =
                            new PerformanceTotalDetailChildAdapter(new ArrayList<PerformanceTotalDetailItem>());
                    if (rcyItemPerformanceTotalDetailChild != null) {
                        rcyItemPerformanceTotalDetailChild.setAdapter(adapter);
                    }
                    adapter.setNewData(buildTradeCountItems(item));


                    if (holder != null) {
                        // The breakdown title uses the count time rather than the create time used
                        // by the plain layout.
                        holder.setText(R.id.tvItemActiveTerminalTitle, item != null ? item.getCountTime() : null);
                    }
                    if (holder != null) {
                        holder.setText(R.id.tvItemActiveTerminalTitleRight, "+" + (item != null ? item.getTotalCount() : null));
                    }
                    if (holder != null) {
                        holder.setTextColor(R.id.tvItemActiveTerminalTitleRight, Color.parseColor("#FF0000"));
                    }
                }
                // Runs for both flag states, so the plain date and trade-amount views are filled
                // even when the breakdown block is the one shown.
                if (holder != null) {
                    holder.setText(R.id.tvTotalDetailDate, item != null ? item.getCreateTime() : null);
                }
                if (holder != null) {
                    holder.setText(R.id.tvTotalDetailSum, '+' + (item != null ? item.getTradeAmount() : null));
                }
                break;
            // Types "3" and "4" differ only in the list they build: "3" gets the five fixed target
            // rows, and "4" gets the sub-terminal rows. Neither touches the right-hand title view,
            // so its visibility stays as the layout or a recycled row left it.
            case "3":
                if (holder != null) {
                    holder.setGone(R.id.rlCommonTotal, false);
                }
                if (holder != null) {
                    holder.setGone(R.id.llTerminalStatusTotal, true);
                }

                if (holder != null) {
                    holder.setText(R.id.tvItemActiveTerminalTitle, (item != null ? item.getCreateTime() : null));
                }


                RecyclerView rcyItemPerformanceTotalDetailChild = holder != null ? holder.getView(R.id.rcyItemPerformanceTotalDetailChild) : null;

                if (rcyItemPerformanceTotalDetailChild != null) {
                    rcyItemPerformanceTotalDetailChild.setLayoutManager(new GridLayoutManager(mContext, 2));
                }

                BaseQuickAdapter<PerformanceTotalDetailItem, BaseViewHolder> adapter =
                        new PerformanceTotalDetailChildAdapter(new ArrayList<PerformanceTotalDetailItem>());
                if (rcyItemPerformanceTotalDetailChild != null) {
                    rcyItemPerformanceTotalDetailChild.setAdapter(adapter);
                }
                // Five rows in the two-column grid give three grid rows, with a single cell in the
                // last.
                adapter.setNewData(buildTargetItems(item, false));

                break;
            case "4":
                if (holder != null) {
                    holder.setGone(R.id.rlCommonTotal, false);
                }
                if (holder != null) {
                    holder.setGone(R.id.llTerminalStatusTotal, true);
                }

                if (holder != null) {
                    holder.setText(R.id.tvItemActiveTerminalTitle, (item != null ? item.getCreateTime() : null));
                }

                RecyclerView rcyItemPerformanceTotalDetailChild2 = holder != null ? holder.getView(R.id.rcyItemPerformanceTotalDetailChild) : null;

                if (rcyItemPerformanceTotalDetailChild2 != null) {
                    rcyItemPerformanceTotalDetailChild2.setLayoutManager(new GridLayoutManager(mContext, 2));
                }

                BaseQuickAdapter<PerformanceTotalDetailItem, BaseViewHolder> itemAdapter =
                        new PerformanceTotalDetailChildAdapter(new ArrayList<PerformanceTotalDetailItem>());
                if (rcyItemPerformanceTotalDetailChild2 != null) {
                    rcyItemPerformanceTotalDetailChild2.setAdapter(itemAdapter);
                }
                // Three or four sub-terminal rows fill two grid rows either way.
                itemAdapter.setNewData(buildTargetItems(item, true));
                break;
            default:
                break;
        }
    }

    /**
     * Builds target rows in display order. With isSubTerminal true it returns the first, second
     * and third target rows, plus a fourth only when a fourth target exists. With false it always
     * returns five rows: the activity amount, the return target, then the first three targets. A
     * null item yields rows whose counts are null.
     */
    public final List<PerformanceTotalDetailItem> buildTargetItems(PerformanceTotalDetailResponse item, boolean isSubTerminal) {
        ArrayList<PerformanceTotalDetailItem> items = new ArrayList<PerformanceTotalDetailItem>();
        if (isSubTerminal) {
            items.add(new PerformanceTotalDetailItem("激活/首次达标",
                    item != null ? item.getFirstTarget() : null));
            items.add(new PerformanceTotalDetailItem("第2次达标",
                    item != null ? item.getSecondTarget() : null));
            items.add(new PerformanceTotalDetailItem("第3次达标",
                    item != null ? item.getThirdTarget() : null));
            // A null item or a null fourth target makes this guard false, so a null item gives
            // exactly three rows.
            if ((item != null ? item.getFourthTarget() : null) != null) {
                items.add(new PerformanceTotalDetailItem("第4次达标",
                        item != null ? item.getFourthTarget() : null));
            }

        } else {
            items.add(new PerformanceTotalDetailItem("激活",
                    item != null ? item.getActivityAmount() : null));
            items.add(new PerformanceTotalDetailItem("退押达标",
                    item != null ? item.getReturnTarget() : null));
            items.add(new PerformanceTotalDetailItem("第一次达标",
                    item != null ? item.getFirstTarget() : null));
            items.add(new PerformanceTotalDetailItem("第二次达标",
                    item != null ? item.getSecondTarget() : null));
            items.add(new PerformanceTotalDetailItem("第三次达标",
                    item != null ? item.getThirdTarget() : null));
        }


        return items;
    }

    /**
     * Returns exactly three rows with fixed labels; the counts pass through unchanged, and are
     * null when item is null.
     */
    public final List<PerformanceTotalDetailItem> buildShopCountItems(PerformanceTotalDetailResponse item) {

        ArrayList<PerformanceTotalDetailItem> items = new ArrayList<PerformanceTotalDetailItem>();
        items.add(new PerformanceTotalDetailItem("直营商户：", item != null ? item.getDirectCount() : null));
        items.add(new PerformanceTotalDetailItem("直属商户：", item != null ? item.getDirectlyCount() : null));
        items.add(new PerformanceTotalDetailItem("其他层级商户：", item != null ? item.getSubShopCount() : null));
        return items;
    }

    /**
     * Returns seven rows in a fixed order: the T0 and T1 card counts first, then one count per
     * payment channel. A null item still yields all seven rows, each with a null count.
     */
    public final List<PerformanceTotalDetailItem> buildTradeCountItems(PerformanceTotalDetailResponse item) {
        ArrayList<PerformanceTotalDetailItem> items = new ArrayList<PerformanceTotalDetailItem>();
        items.add(new PerformanceTotalDetailItem("刷卡T0：", item != null ? item.getTradeCountAllT0() : null));
        items.add(new PerformanceTotalDetailItem("刷卡T1：", item != null ? item.getTradeCountAllT1() : null));

        items.add(new PerformanceTotalDetailItem("手机pay：", item != null ? item.getTradeCountAllYsf() : null));
        items.add(new PerformanceTotalDetailItem("微  信：", item != null ? item.getTradeCountAllWx() : null));
        items.add(new PerformanceTotalDetailItem("支付宝：", item != null ? item.getTradeCountAllZfb() : null));
        items.add(new PerformanceTotalDetailItem("优选付：", item != null ? item.getTradeCountAllYxf() : null));
        items.add(new PerformanceTotalDetailItem("银联：", item != null ? item.getTradeCountAllYl() : null));
        return items;
    }
}
