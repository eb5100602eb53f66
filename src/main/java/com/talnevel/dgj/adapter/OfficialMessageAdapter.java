/*
 * Binds OfficialMessageResponse items into item_user_official_message rows with title, time,
 * optional content, an unread marker and a section header. The header appears at the start of a
 * run of items. Deciding on the header reads the previous item from mData, so it depends on the
 * list order held by the adapter.
 */
package com.talnevel.dgj.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.App;
import com.talnevel.dgj.entity.response.OfficialMessageResponse;
import com.talnevel.sxzfzs.R;

import java.util.ArrayList;

import android.support.v4.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;
public final class OfficialMessageAdapter extends BaseQuickAdapter<OfficialMessageResponse, BaseViewHolder> {
    public OfficialMessageAdapter(ArrayList<OfficialMessageResponse> data) {
        super(R.layout.item_user_official_message, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, OfficialMessageResponse officialMessageResponse) {
        // An isToday of "0" always hides the header; any other value, null included, goes on to
        // the neighbour check.
        if (Intrinsics.areEqual(officialMessageResponse != null ? officialMessageResponse.isToday() : null, "0")) {
            if (baseViewHolder != null) {
                baseViewHolder.setGone(R.id.tvOfficialYesterdayMessage, false);
            }
        } else if (baseViewHolder != null) {
            // && binds tighter than ||, so the first row shows the header at once, and later rows
            // show it only when the previous item's isToday is "0". For isToday values "0", "0",
            // "1", "1", the header appears only on the third row.
            if (!mData.isEmpty() && baseViewHolder.getAdapterPosition() == 0 || Intrinsics.areEqual(mData.get(baseViewHolder.getAdapterPosition() - 1).isToday(), "0")) {
                baseViewHolder.setVisible(R.id.tvOfficialYesterdayMessage, true);
            } else {
                baseViewHolder.setGone(R.id.tvOfficialYesterdayMessage, false);
            }
        }

        if (baseViewHolder != null) {
            baseViewHolder.setText(R.id.tvOfficialMessageTitle, officialMessageResponse != null ? officialMessageResponse.getMsgTitle() : null);
        }

        if (baseViewHolder != null) {
            baseViewHolder.setText(R.id.tvOfficialMessageTime, officialMessageResponse != null ? officialMessageResponse.getMsgTime() : null);
        }

        if (baseViewHolder != null) {
            baseViewHolder.setText(R.id.tvOfficialMessageContent, officialMessageResponse != null ? officialMessageResponse.getMsgContent() : null);
        }

        if (baseViewHolder != null) {
            // TextUtils.isEmpty is true for null or empty text, so such content collapses the
            // view.
            baseViewHolder.setGone(R.id.tvOfficialMessageContent, !TextUtils.isEmpty(officialMessageResponse != null ? officialMessageResponse.getMsgContent() : null));
        }

        Drawable drawable = null;
        // A readStatus of "0" puts ic_msg_flag to the left of the title and shows ivHasMsg. Any
        // other status passes a null drawable, which clears a flag left by a recycled row.
        if (Intrinsics.areEqual(officialMessageResponse != null ? officialMessageResponse.getReadStatus() : null, "0")) {
            drawable = ContextCompat.getDrawable(App.getInstance(), R.drawable.ic_msg_flag);
        }

        if (baseViewHolder != null) {
            baseViewHolder.setGone(R.id.ivHasMsg, Intrinsics.areEqual(officialMessageResponse != null ? officialMessageResponse.getReadStatus() : null, "0"));
        }

        TextView titleTv = baseViewHolder != null ? (TextView) baseViewHolder.getView(R.id.tvOfficialMessageTitle) : null;
        if (titleTv != null) {
            titleTv.setCompoundDrawables(drawable, null, null, null);
        }
    }
}
