/*
 * Binds TerminalInfo items into item_my_terminal rows with serial, time and status text. Both the
 * device status and the deposit line are coloured through statusColor. The list is not given at
 * construction. statusColor resolves colour resources through ContextExtKt.takeColor on the App
 * instance.
 */
package com.talnevel.dgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.App;
import com.talnevel.dgj.entity.response.TerminalInfo;
import com.talnevel.sxzfzs.R;

import kotlin.jvm.internal.Intrinsics;
import app.ui.helpers.ContextExtKt;

public final class MyTerminalAdapter extends BaseQuickAdapter<TerminalInfo, BaseViewHolder> {
    @Override
    public void convert(BaseViewHolder baseViewHolder, TerminalInfo terminalInfo) {
        if (baseViewHolder != null) {
            baseViewHolder.setText(R.id.tvSn, terminalInfo != null ? terminalInfo.getDevNo() : null);
        }
        if (baseViewHolder != null) {
            baseViewHolder.setText(R.id.tvDate, terminalInfo != null ? terminalInfo.getTime() : null);
        }
        if (baseViewHolder != null) {
            baseViewHolder.setText(R.id.tvStatus, terminalInfo != null ? terminalInfo.getDevStatus() : null);
        }
        if (baseViewHolder != null) {
            baseViewHolder.setTextColor(R.id.tvStatus, statusColor(terminalInfo != null ? terminalInfo.getDevStatus() : null));
        }

        if (baseViewHolder != null) {
            // The colour comes from the raw depositStatus, while the text below only checks
            // whether it is "0". So "0" gets color_ff6043 with "无押金", and a null status gets
            // color_text_gray with "有押金".
            baseViewHolder.setTextColor(R.id.tvDepositStatus, statusColor(terminalInfo != null ? terminalInfo.getDepositStatus() : null));
        }

        if (baseViewHolder != null) {
            baseViewHolder.setText(R.id.tvDepositStatus, Intrinsics.areEqual(terminalInfo != null ? terminalInfo.getDepositStatus() : null, "0") ? "无押金" : "有押金");
        }
    }

    /**
     * Maps a device or deposit status to its text colour.
     */
    public final int statusColor(String status) {
        // Null is checked first because switching on a null String throws NullPointerException.
        if (status == null) return ContextExtKt.takeColor(App.getInstance(), R.color.color_text_gray);
        // Values from either status field share one table: "已失效" maps to color_ffc22b; "已激活",
        // "已达标" and "1" map to color_ff00c293; "0", "未激活", "未绑定" and "未达标" map to color_ff6043;
        // any other text maps to color_text_gray.
        switch (status) {
            case "已失效":
                return ContextExtKt.takeColor(App.getInstance(), R.color.color_ffc22b);
            case "已激活":
                return ContextExtKt.takeColor(App.getInstance(), R.color.color_ff00c293);
            case "已达标":
                return ContextExtKt.takeColor(App.getInstance(), R.color.color_ff00c293);
            case "1":
                return ContextExtKt.takeColor(App.getInstance(), R.color.color_ff00c293);

            case "0":
                return ContextExtKt.takeColor(App.getInstance(), R.color.color_ff6043);
            case "未激活":
                return ContextExtKt.takeColor(App.getInstance(), R.color.color_ff6043);
            case "未绑定":
                return ContextExtKt.takeColor(App.getInstance(), R.color.color_ff6043);
            case "未达标":
                return ContextExtKt.takeColor(App.getInstance(), R.color.color_ff6043);
            default:
                return ContextExtKt.takeColor(App.getInstance(), R.color.color_text_gray);
        }
    }

    protected MyTerminalAdapter() {
        super(R.layout.item_my_terminal);
    }
}
