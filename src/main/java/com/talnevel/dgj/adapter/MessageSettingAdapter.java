/*
 * Lists push-notification types in item_message_setting rows, each with its type name and an
 * svPush switch reflecting pushStatus. Taps on the switch are not handled here. addOnClickListener
 * routes them to the adapter's item-child click listener, which the owning screen sets.
 */
package com.talnevel.dgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.entity.response.PushQueryResponse;
import com.talnevel.sxzfzs.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
public final class MessageSettingAdapter extends BaseQuickAdapter<PushQueryResponse, BaseViewHolder> {
    public MessageSettingAdapter(ArrayList<PushQueryResponse> list) {
        super(R.layout.item_message_setting, list);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, PushQueryResponse pushQueryResponse) {
        if (pushQueryResponse != null) {
            if (baseViewHolder != null) {
                baseViewHolder.setText(R.id.tvContentPush, pushQueryResponse.getTypeName());
            }
            if (baseViewHolder != null) {
                // The switch is checked when Intrinsics.areEqual(pushStatus, "1") holds and unchecked otherwise,
                // on every bind, so recycled rows never keep a stale state.
                baseViewHolder.setChecked(R.id.svPush, Intrinsics.areEqual(pushQueryResponse.getPushStatus(), "1"));
            }
            if (baseViewHolder != null) {
                // Registering the child click on each bind lets the owner receive a switch tap
                // together with the row position.
                baseViewHolder.addOnClickListener(R.id.svPush);
            }
        }
    }
}
