/*
 * Renders terminal type names as radio buttons and tracks one selected row by layout position. The
 * selected row is checked and disabled, and every other bound row is unchecked and enabled.
 * Changing the selection rebinds all rows so the old one clears. Clicks on the button are
 * registered as child clicks for the caller to handle.
 */
package com.talnevel.dgj.adapter;

import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.sxzfzs.R;

import java.util.ArrayList;

public final class TerminalTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Starts at 0, so the first row counts as selected until set otherwise.
     */
    public int selectedPosition;

    public TerminalTypeAdapter(ArrayList<String> data) {
        super(R.layout.item_terminal_type, data);
    }

    // Default-argument variant: bit 0 of the mask selects position 0.
    public static void setSelectedPositionDefault(TerminalTypeAdapter adapter, int position, int mask, Object unused) {
        // Example: mask 1 with position 4 selects 0, and mask 0 keeps 4. The last argument is
        // never read.
        if ((mask & 1) != 0) {
            position = 0;
        }

        adapter.setSelectedPosition(position);
    }

    @Override
    public void convert(BaseViewHolder holder, String type) {
        // A null type binds nothing, so a recycled view keeps its previous check, enabled state
        // and text.
        if (type != null) {
            RadioButton typeButton;
            if (holder != null && holder.getLayoutPosition() == this.selectedPosition) {
                holder.setChecked(R.id.terminalType, true);
                typeButton = (RadioButton)holder.getView(R.id.terminalType);
                if (typeButton != null) {
                    // Disabling the selected button keeps it from being tapped again.
                    typeButton.setEnabled(false);
                }
            } else {
                if (holder != null) {
                    holder.setChecked(R.id.terminalType, false);
                }

                if (holder != null) {
                    typeButton = (RadioButton)holder.getView(R.id.terminalType);
                    if (typeButton != null) {
                        typeButton.setEnabled(true);
                    }
                }
            }

            if (holder != null) {
                holder.setText(R.id.terminalType, type);
            }

            if (holder != null) {
                holder.addOnClickListener(R.id.terminalType);
            }
        }

    }

    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // A full refresh is needed because both the previously selected row and the new one must
        // rebind.
        this.notifyDataSetChanged();
    }
}
