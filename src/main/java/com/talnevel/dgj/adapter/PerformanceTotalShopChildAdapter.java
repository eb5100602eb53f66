/*
 * Binds each label-and-count item to the name and number views of the shop child layout. This
 * layout is used for the vertical shop-count breakdown. A null item sets both views to null.
 */
package com.talnevel.dgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.entity.PerformanceTotalDetailItem;
import com.talnevel.sxzfzs.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
public final class PerformanceTotalShopChildAdapter extends BaseQuickAdapter<PerformanceTotalDetailItem, BaseViewHolder> {

    public PerformanceTotalShopChildAdapter(List<PerformanceTotalDetailItem> data) {
        super(R.layout.item_performance_shop_child, data);
        Intrinsics.checkParameterIsNotNull(data, "data");
    }

    @Override
    public void convert(BaseViewHolder holder, PerformanceTotalDetailItem item) {

        if (holder != null) {
            holder.setText(R.id.tvItemShopName, item != null ? item.getTypeName() : null);
        }
        if (holder != null) {
            holder.setText(R.id.tvItemShopNum, item != null ? item.getTypeNum() : null);
        }

    }
}
