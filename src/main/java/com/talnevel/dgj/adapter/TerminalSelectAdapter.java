/*
 * Binds terminal-selection rows with the device number and type, a deposit text derived from the
 * item's deposit mark, and a checkbox set from the item's checked flag. Toggling the box stores
 * the state into the shared items list at the holder's current position, then tells the optional
 * SelectCheckListener the position and new state. The items list is the same list the base adapter
 * renders, so selections made in the list can be read back from the caller's list.
 */
package com.talnevel.dgj.adapter;

import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.entity.response.TerminalsInOrgResponse;
import com.talnevel.sxzfzs.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
public final class TerminalSelectAdapter extends BaseQuickAdapter<TerminalsInOrgResponse, BaseViewHolder> {
    /**
     * Same reference as the constructor's data. The click handler indexes it by adapter position,
     * so rows and list must stay in step.
     */
    public final ArrayList<TerminalsInOrgResponse> items;
    public SelectCheckListener checkListener;

    public TerminalSelectAdapter(ArrayList<TerminalsInOrgResponse> data) {
        super(R.layout.item_terminal_select, data);
        this.items = data;
    }

    @Override
    public void convert(final BaseViewHolder holder, TerminalsInOrgResponse item) {
        Boolean checked = null;
        if (holder != null) {
            // Example: devNo "A1" with type "X" gives "A1 (X)". A null item prints "null (null)".
            holder.setText(R.id.tvSn, (item != null ? item.getDevNo() : null) + " ("
                    + (item != null ? item.getDeviceTypeName() : null) + ')');
        }

        if (holder != null) {
            String depositText;
            // "有押金" is shown only when Intrinsics.b holds for depositMark and "1". Any other mark, a null
            // mark or a null item shows "无押金".
            if (Intrinsics.areEqual(item != null ? item.getDepositMark() : null, "1")) {
                depositText = "有押金";
            } else {
                depositText = "无押金";
            }

            // Example: mark "1" gives 有押金, and mark "0" gives 无押金.
            holder.setText(R.id.tvDepositStatus, depositText);
        }

        if (holder != null) {
            if (item != null) {
                checked = item.getChecked();
            }

            // A missing checked state fails on unboxing.
            holder.setChecked(R.id.cbTerminal, checked);
        }

        if (holder != null) {
            // Re-attached on each bind. The adapter position is read at tap time, so rows moved
            // since binding still hit the right item.
            holder.setOnCheckedChangeListener(R.id.cbTerminal, new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
                    // The list is written before the listener runs, so the listener sees the
                    // updated state.
                    TerminalSelectAdapter.this.getItems().get(holder.getAdapterPosition()).setChecked(isChecked);
                    TerminalSelectAdapter.SelectCheckListener listener = TerminalSelectAdapter.this.getCheckListener();
                    if (listener != null) {
                        listener.onCheckChanged(holder.getAdapterPosition(), isChecked);
                    }

                }
            });
        }

    }

    public final ArrayList<TerminalsInOrgResponse> getItems() {
        return this.items;
    }

    public final SelectCheckListener getCheckListener() {
        return this.checkListener;
    }

    public final void setCheckListener(SelectCheckListener listener) {
        this.checkListener = listener;
    }

    public interface SelectCheckListener {
        void onCheckChanged(int position, boolean checked);
    }
}
