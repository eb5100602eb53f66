/*
 * Fills a bill row with type name, time, a date title and a signed amount, all taken from one
 * DayBookItemResponse. The direction code "1" marks incoming entries: they get a "+" sign, the
 * billDirection colour and the entry icon. All other directions get no sign, the common text
 * colour and the outgoing icon. Bill type "80" is the only one that shows the detail label.
 */
package com.talnevel.dgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.entity.response.DayBookItemResponse;
import com.talnevel.sxzfzs.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import app.ui.helpers.ContextExtKt;

public final class BillAdapter extends BaseQuickAdapter<DayBookItemResponse, BaseViewHolder> {

    public final ArrayList<DayBookItemResponse> items;

    public BillAdapter(ArrayList<DayBookItemResponse> data) {
        super(R.layout.item_bill, data);
        items = data;
    }

    @Override
    public void convert(BaseViewHolder helper, DayBookItemResponse item) {
        // Only direction "1" adds a sign; other amounts are shown as returned, e.g. "1" with
        // "20.00" gives "+20.00".
        String str = Intrinsics.areEqual(item != null ? item.getDirection() : null, "1") ? "+" : "";
        if (helper != null) {
            helper.setText(R.id.tvType, item != null ? item.getTypeName() : null);
        }
        if (helper != null) {
            helper.setText(R.id.tvTime, item != null ? item.getCreateTime() : null);
        }
        if (helper != null) {
            // The date title and the time field both get the same createTime string.
            helper.setText(R.id.tvDateTitle, item != null ? item.getCreateTime() : null);
        }

        if (helper != null) {
            // String concatenation turns a null item into the text "null".
            helper.setText(R.id.tvAmount, str + (item != null ? item.getTradeAmount() : null));
        }
        if (helper != null) {
            helper.setTextColor(R.id.tvAmount, Intrinsics.areEqual(item != null ? item.getDirection() : null, "1") ? ContextExtKt.takeColor(this.mContext,R.color.billDirection) : ContextExtKt.takeColor(this.mContext,R.color.commonTextColor));
        }
        if (helper != null) {
            helper.setImageResource(R.id.ivTypeLogo, Intrinsics.areEqual(item != null ? item.getDirection() : null, "1") ? R.drawable.bill_entry : R.drawable.bill_out);
        }
        if ((helper == null || helper.getAdapterPosition() != 0) && Intrinsics.areEqual(items.get((helper != null ? Integer.valueOf(helper.getAdapterPosition()) : null).intValue() - 1).getCreateTime(), item != null ? item.getCreateTime() : null));
        String billType = item != null ? item.getBillType() : null;

        // setGone with false removes tvDetail from layout, so the label takes no space for other
        // bill types.
        if (Intrinsics.areEqual(billType,"80")) helper.setVisible(R.id.tvDetail, true);
        else helper.setGone(R.id.tvDetail, false);
    }
}
