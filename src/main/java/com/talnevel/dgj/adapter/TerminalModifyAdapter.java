/*
 * Binds terminal rows for a modify screen. Each row shows the device number and type name, a
 * checkbox set from the item's checked flag, and a deposit label that is passed to ViewExtKt.hide.
 * A tap on the checkbox writes the new state into the shared items list at the holder's current
 * adapter position, then forwards that position and state to the optional CheckedChangeListener.
 * The items list is the same list handed to the base adapter, so the caller's list holds every
 * toggle.
 */
package com.talnevel.dgj.adapter;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.entity.response.ModifyTerminalsActivityResponse;
import com.talnevel.sxzfzs.R;

import java.util.ArrayList;

import app.ui.helpers.ViewExtKt;

public final class TerminalModifyAdapter extends BaseQuickAdapter<ModifyTerminalsActivityResponse, BaseViewHolder> {
    /**
     * Same reference as the constructor's data. The click handler indexes it by adapter position,
     * so it must stay in step with the rows the adapter shows.
     */
    public final ArrayList<ModifyTerminalsActivityResponse> items;
    public CheckedChangeListener checkListener;

    public TerminalModifyAdapter(ArrayList<ModifyTerminalsActivityResponse> data) {
        super(R.layout.item_terminal_select, data);
        this.items = data;
    }

    @Override
    public void convert(final BaseViewHolder holder, ModifyTerminalsActivityResponse item) {
        Boolean checked = null;
        if (holder != null) {
            // Null parts print as the word null: devNo "A1" with type "X" gives "A1 (X)", and a
            // null item gives "null (null)".
            holder.setText(R.id.tvSn, (item != null ? item.getDevNo() : null) + " ("
                    + (item != null ? item.getDeviceTypeName() : null) + ')');
        }

        TextView depositStatus;
        if (holder != null) {
            depositStatus = (TextView) holder.getView(R.id.tvDepositStatus);
            if (depositStatus != null) {
                ViewExtKt.hide(depositStatus);
            }
        }

        if (holder != null) {
            if (item != null) {
                checked = item.getChecked();
            }

            // A missing checked state fails on unboxing.
            holder.setChecked(R.id.cbTerminal, checked);
        }

        if (holder != null) {
            // Attached on every bind. The position is read when the box is tapped, not captured
            // here, so a row that moved since binding still updates the right item.
            holder.setOnCheckedChangeListener(R.id.cbTerminal, new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
                    // The item is updated before the listener is called, so a listener that reads
                    // items sees the new state.
                    TerminalModifyAdapter.this.getItems().get(holder.getAdapterPosition()).setChecked(isChecked);
                    TerminalModifyAdapter.CheckedChangeListener listener = TerminalModifyAdapter.this.getCheckListener();
                    if (listener != null) {
                        listener.onCheckChanged(holder.getAdapterPosition(), isChecked);
                    }

                }
            });
        }

    }

    public final ArrayList<ModifyTerminalsActivityResponse> getItems() {
        return this.items;
    }

    public final CheckedChangeListener getCheckListener() {
        return this.checkListener;
    }

    public final void setCheckListener(CheckedChangeListener listener) {
        this.checkListener = listener;
    }

    public interface CheckedChangeListener {
        void onCheckChanged(int position, boolean checked);
    }
}
