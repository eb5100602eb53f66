/*
 * Binds one turnover row for each response, writing the card, channel and creation-time values
 * into text views. The preferred-pay block is shown and filled only when the hasYxf check on the
 * adapter's context passes.
 */
package com.talnevel.dgj.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.entity.response.PerformanceTurnResponse;
import com.talnevel.sxzfzs.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import app.ui.helpers.CommonExtKt;

public final class PerformanceTurnoverAdapter
        extends BaseQuickAdapter<PerformanceTurnResponse, BaseViewHolder> {
    public PerformanceTurnoverAdapter(List<PerformanceTurnResponse> data) {
        super(R.layout.item_performance_turnover, data);
        Intrinsics.checkParameterIsNotNull(data, "data");
    }

    @Override
    public void convert(BaseViewHolder holder, PerformanceTurnResponse item) {
        if (holder != null) {
            holder.setText(R.id.tvItemShuaCardT0, item != null ? item.getT0() : null);
        }
        if (holder != null) {
            holder.setText(R.id.tvItemShuaCardT1, item != null ? item.getT1() : null);
        }
        if (holder != null) {
            holder.setText(R.id.tvItemFlashPayNum, item != null ? item.getYsf() : null);
        }

        // The local copy shadows the base field. The check throws on a null context instead of
        // passing null into hasYxf.
        Context mContext = this.mContext;
        Intrinsics.checkExpressionValueIsNotNull(mContext, "mContext");
        // Only this branch touches flYXPay. When hasYxf is false, the view is never hidden here
        // and the yxf value is never written, so the block keeps the visibility the layout gives
        // it.
        if (CommonExtKt.hasYxf(mContext)) {
            // 是否显示优选付
            if (holder != null) {
                holder.setGone(R.id.flYXPay, true);
            }
            if (holder != null) {
                holder.setText(R.id.tvItemYXPayNum, (item != null ? item.getYxf() : null));
            }
        }
        if (holder != null) {
            holder.setText(R.id.tvItemWeChatNum, item != null ? item.getWeChat() : null);
        }
        if (holder != null) {
            holder.setText(R.id.tvItemApliayReachNum, item != null ? item.getAliPay() : null);
        }
        if (holder != null) {
            holder.setText(R.id.tvItemUnionNum, item != null ? item.getYl() : null);
        }
        if (holder != null) {
            holder.setText(R.id.tvItemTurnTime, item != null ? item.getCreateTime() : null);
        }
    }
}
