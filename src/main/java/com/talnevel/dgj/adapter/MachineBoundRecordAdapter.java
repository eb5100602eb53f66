/*
 * Binds each MachineBoundRecordResponse into an item_machine_bound_record row, writing a 1-based
 * index, the bind and unbind times, and a state line. The content and visibility of that state
 * line depend on the stageType passed to the constructor. BaseQuickAdapter calls convert for each
 * row bind, so the views set there are rewritten every time. stageType is fixed for the adapter's
 * life and selects one of two state rules. Any other value leaves tvState as the layout or a
 * recycled row left it.
 */
package com.talnevel.dgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.entity.response.MachineBoundRecordResponse;
import com.talnevel.sxzfzs.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
public final class MachineBoundRecordAdapter extends BaseQuickAdapter<MachineBoundRecordResponse, BaseViewHolder> {
    /**
     * Chosen at construction and read on every bind; only "1" and "2" change tvState.
     */
    public final String stageType;

    public MachineBoundRecordAdapter(ArrayList<MachineBoundRecordResponse> data, String stageType) {
        super(R.layout.item_machine_bound_record, data);
        this.stageType = stageType;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, MachineBoundRecordResponse machineBoundRecordResponse) {
        if (machineBoundRecordResponse != null) {
            if (baseViewHolder != null) {
                // The adapter position is zero-based, so the first row reads "1." and the fifth
                // reads "5.".
                baseViewHolder.setText(R.id.tvCount, (baseViewHolder.getAdapterPosition() + 1) + ".");
            }

            if (baseViewHolder != null) {
                baseViewHolder.setText(R.id.tvBindTime, "被绑定时间：" + machineBoundRecordResponse.getBindTime());
            }

            if (baseViewHolder != null) {
                // A null unbindTime is concatenated as the text "null", which the visibility step
                // below then hides.
                baseViewHolder.setText(R.id.tvUnBindTime, "被解绑时间：" + machineBoundRecordResponse.getUnbindTime());
            }

            // setGone(id, true) shows the view and false hides it; the unbind line shows only when
            // unbindTime is non-null and StringsKt.e returns false for it.
            if (baseViewHolder != null) {
                String unbindTime = machineBoundRecordResponse.getUnbindTime();
                baseViewHolder.setGone(R.id.tvUnBindTime, !(unbindTime == null || StringsKt.isBlank(unbindTime)));
            }

            if (stageType != null) {
                // This is Java's String switch: "1" hashes to 49 and "2" to 50, and the equals
                // checks below rule out other strings with the same hash.
                switch (stageType.hashCode()) {
                    case 49:
                        if (stageType.equals("1")) {
                            if (baseViewHolder != null) {
                                baseViewHolder.setText(R.id.tvState, "激活/首次达标状态：已激活,已返现");
                            }

                            String depositStatus = machineBoundRecordResponse.getDepositStatus();
                            // Stage "1" shows its fixed text only when depositStatus is non-null,
                            // StringsKt.e is false and Intrinsics.areEqual(depositStatus, "1") holds.
                            if (!(depositStatus == null || StringsKt.isBlank(depositStatus))
                                    && Intrinsics.areEqual(machineBoundRecordResponse.getDepositStatus(), "1")) {
                                if (baseViewHolder != null) {
                                    baseViewHolder.setGone(R.id.tvState, true);
                                }
                            } else if (baseViewHolder != null) {
                                // Any depositStatus other than "1", including null or blank, hides
                                // the state line.
                                baseViewHolder.setGone(R.id.tvState, false);
                            }
                        }
                        break;
                    case 50:
                        if (stageType.equals("2")) {
                            if (baseViewHolder != null) {
                                // Stage "2" shows targetStage itself, hidden when it is null or
                                // StringsKt.e holds for it.
                                baseViewHolder.setText(R.id.tvState, machineBoundRecordResponse.getTargetStage());
                            }

                            if (baseViewHolder != null) {
                                String targetStage = machineBoundRecordResponse.getTargetStage();
                                // isBlank is true for empty or whitespace-only text, so "  " hides
                                // the line just as null does.
                                baseViewHolder.setGone(R.id.tvState, !(targetStage == null || StringsKt.isBlank(targetStage)));
                            }
                        }
                        break;
                }
            }
        }
    }
}
