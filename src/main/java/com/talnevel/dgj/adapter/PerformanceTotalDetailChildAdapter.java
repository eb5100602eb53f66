/*
 * Binds each label-and-count item to the two text views of the child layout that the two-column
 * breakdown grids use. The name view gets the item's type name and the number view gets its count.
 * A null item sets both views to null.
 */
package com.talnevel.dgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.entity.PerformanceTotalDetailItem;
import com.talnevel.sxzfzs.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
public final class PerformanceTotalDetailChildAdapter
        extends BaseQuickAdapter<PerformanceTotalDetailItem, BaseViewHolder> {

    public PerformanceTotalDetailChildAdapter(List<PerformanceTotalDetailItem> data) {
        super(R.layout.item_performance_total_detail_child, data);
        Intrinsics.checkParameterIsNotNull(data, "data");
    }

    @Override
    public void convert(BaseViewHolder holder, PerformanceTotalDetailItem item) {
        if (holder != null) {
            holder.setText(R.id.tvItemTypeName, item != null ? item.getTypeName() : null);
        }
        if (holder != null) {
            holder.setText(R.id.tvItemNum, item != null ? item.getTypeNum() : null);
        }
    }
}
