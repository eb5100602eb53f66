/*
 * A caller sets one AmountChangeListener and gets each tier's edited cash-back as (position,
 * trimmed text). Every bind swaps the row's TextWatcher. The old one is found in the edit field's
 * tag and removed, and the field is filled from the item. A new watcher bound to this row's
 * position is then added and kept in the tag.
 */
package com.talnevel.dgj.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.entity.response.DepositATOListItem;
import com.talnevel.sxzfzs.R;
import com.talnevel.utilslib.widget.formatEditText.FormatEditText;

import java.util.ArrayList;

/**
 * The editable twin of ActivityListDetailDepositItemAdapter: each deposit tier shows its amount and
 * allowed interval [E~S], and what is typed into its cash-back field reaches the listener with the
 * row position.
 */
public final class ActivityListDepositItemAdapter extends BaseQuickAdapter<DepositATOListItem, BaseViewHolder> {

    /**
     * Read when text changes, so a listener set after binding still gets later edits; while it is
     * null, edits are dropped.
     */
    private AmountChangeListener listener;

    public interface AmountChangeListener {
        void onAmountChanged(int position, String amount);
    }

    public ActivityListDepositItemAdapter(ArrayList<DepositATOListItem> data) {
        super(R.layout.item_activity_reposit, data);
    }

    public void setListener(AmountChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, DepositATOListItem item) {
        // Looked up in the adapter's list at bind time and captured by this row's watcher.
        final int position = mData.indexOf(item);
        holder.setText(R.id.tvRepositAmount, "押金" + item.getDepositAmount() + "元");
        holder.setText(R.id.tvOneStandardCashBackInterval, "[" + item.getDepositAmountE() + "~" + item.getDepositAmountS() + "]元");
        FormatEditText edit = holder.getView(R.id.etStandardCashBack);
        // A recycled row drops the watcher of the tier it showed before.
        if (edit.getTag() instanceof TextWatcher) {
            edit.removeTextChangedListener((TextWatcher) edit.getTag());
        }
        // Filling the field before the new watcher is attached keeps this setText from being
        // reported as an edit.
        edit.setText(item.getDepositAmountEdit());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    // A cleared field reports an empty string.
                    listener.onAmountChanged(position, s.toString().trim());
                }
            }
        };
        edit.setTag(watcher);
        edit.addTextChangedListener(watcher);
    }
}
