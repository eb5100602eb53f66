/*
 * Shows each deposit item's amount in a row, with the shown amount also put in an edit field that
 * users cannot edit or click. Each time a row is bound, onBindViewHolder takes off the TextWatcher
 * from the last bind, lets the base adapter call convert, then adds a new DepositAmountWatcher. It
 * also puts the row position in the field's plain tag. When the field's text changes,
 * afterTextChanged reads that position back and passes it, with the trimmed text, to
 * amountListener.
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

import kotlin.text.StringsKt;

public final class ActivityListDetailDepositItemAdapter extends BaseQuickAdapter<DepositATOListItem, BaseViewHolder> {

    /**
     * Read only when a row is bound, because each watcher keeps the listener it was built with; a
     * listener set later reaches a row only after that row is bound again.
     */
    public AmountChangeListener amountListener;

    /**
     * Gets the adapter position of the changed row and its text trimmed at both ends, e.g. " 100 "
     * in row 2 gives (2, "100").
     */
    public interface AmountChangeListener {
        void onAmountChanged(int position, String amount);
    }

    public ActivityListDetailDepositItemAdapter(ArrayList<DepositATOListItem> data) {
        super(R.layout.item_activity_reposit, data);
    }

    @Override
    public void convert(BaseViewHolder holder, DepositATOListItem item) {
        if (holder != null) {
            holder.setText(R.id.tvRepositAmount, item != null ? item.getDepositAmount() : null);
        }
        if (holder != null) {
            holder.setVisible(R.id.tvOneStandardCashBackInterval, false);
        }
        if (holder != null) {
            holder.setText(R.id.etStandardCashBack, item != null ? item.getDepositAmountShow() : null);
        }


        if (holder != null) holder.setVisible(R.id.tvOneStandardCashBackInterval, false);
        if (holder != null) {
            FormatEditText etStandardCashBack = holder.getView(R.id.etStandardCashBack);
            if (etStandardCashBack != null) {
                etStandardCashBack.setEnabled(false);
            }
        }
        if (holder != null) {
            FormatEditText etStandardCashBack = holder.getView(R.id.etStandardCashBack);
            if (etStandardCashBack != null) {
                etStandardCashBack.setClickable(false);
            }
        }


    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Takes off the watcher from this recycled view's last bind, found under the keyed tag
        // R.id.etStandardCashBack, which is kept apart from the plain tag that holds the position.
        FormatEditText etStandardCashBack = holder.getView(R.id.etStandardCashBack);
        if (etStandardCashBack != null && etStandardCashBack.getTag(R.id.etStandardCashBack) instanceof TextWatcher) {
            etStandardCashBack.removeTextChangedListener((TextWatcher) etStandardCashBack.getTag(R.id.etStandardCashBack));
        }
        // convert runs here while no watcher is attached, so its setText on the field never
        // reaches amountListener.
        super.onBindViewHolder(holder, position);

        if (etStandardCashBack != null) {
            // Added after binding, so only later text changes are reported, and stored under the
            // keyed tag so the next bind can find and remove it.
            DepositAmountWatcher watcher = new DepositAmountWatcher(holder, amountListener);
            etStandardCashBack.addTextChangedListener(watcher);
            etStandardCashBack.setTag(R.id.etStandardCashBack, watcher);
        }
        // Stores the plain Integer tag that afterTextChanged turns back into an int with
        // Integer.parseInt.
        FormatEditText etstandardCashBack = holder.getView(R.id.etStandardCashBack);
        etstandardCashBack.setTag(position);
    }

    /**
     * Holds the view holder and the listener from the bind that created it, so each recycled row
     * reports through the listener it was last bound with.
     */
    public static final class DepositAmountWatcher implements TextWatcher {
        public final BaseViewHolder holder;
        public final AmountChangeListener listener;

        public DepositAmountWatcher(BaseViewHolder mHolder, AmountChangeListener listener) {
            this.holder = mHolder;
            this.listener = listener;
        }


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // A null Editable reports nothing; otherwise the field is looked up again through the
            // holder to read its position tag.
            if (s != null) {
                FormatEditText view = (FormatEditText) null;
                if (this.holder != null) {
                    view = (FormatEditText) this.holder.getView(R.id.etStandardCashBack);
                }
                if (this.listener != null) {
                    // the row position is kept in the view's tag by onBindViewHolder
                    this.listener.onAmountChanged(Integer.parseInt(view.getTag().toString()),
                            StringsKt.trim(s).toString());
                }

            }
        }
    }
}
