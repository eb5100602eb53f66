/*
 * Lists timely messages with a type icon, title, time and content, plus a header view that marks
 * the start of a group. Header visibility depends on the item's read status and on the status of
 * the row before it in mData, so each row is bound against its neighbour in the adapter's data.
 * Title type codes pick the icon through getTypeIconRes.
 */
package com.talnevel.dgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.entity.response.TimelyMessageResponse;
import com.talnevel.sxzfzs.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
public final class TimelyMessageAdapter extends BaseQuickAdapter<TimelyMessageResponse, BaseViewHolder> {

    public TimelyMessageAdapter(ArrayList<TimelyMessageResponse> data) {
        super(R.layout.item_user_timely_message, data);
    }

    @Override
    public void convert(BaseViewHolder holder, TimelyMessageResponse item) {
        // Items for which Intrinsics.b holds between their read status and "0" never show the header.
        if (!Intrinsics.areEqual(item != null ? item.getReadStatus() : null, "0")) {
            if (holder != null) {
                // Header shown where a run of items with a read status other than "0" begins.
                if (!this.mData.isEmpty() && holder.getAdapterPosition() == 0
                        || Intrinsics.areEqual(this.mData.get(holder.getAdapterPosition() - 1).getReadStatus(), "0")) {
                    // Reached for row 0 of a non-empty list, or when the previous row's status is
                    // "0". Example: statuses "0", "1", "1" show the header on the second row only.
                    holder.setVisible(R.id.tvYesterdayMessage, true);
                } else {
                    // setGone with false hides the header without keeping its space.
                    holder.setGone(R.id.tvYesterdayMessage, false);
                }
            }
        } else if (holder != null) {
            holder.setGone(R.id.tvYesterdayMessage, false);
        }

        if (holder != null) {
            // A null item passes a null code and so gets the fallback icon.
            holder.setImageResource(R.id.ivTimelyPicture, this.getTypeIconRes(item != null ? item.getTitleType() : null));
        }

        if (holder != null) {
            holder.setText(R.id.tvTimelyType, item != null ? item.getContentTitle() : null);
        }

        if (holder != null) {
            holder.setText(R.id.tvTimelyTime, item != null ? item.getCreateTime() : null);
        }

        if (holder != null) {
            String content;
            if (item != null) {
                content = item.getContent();
            } else {
                content = null;
            }

            holder.setText(R.id.tvTimelyMessageContext, content);
        }

    }

    /**
     * Maps codes "1" to "6" to message icons. Any other code, or null, returns the launcher icon;
     * for example "3" gives the business registration icon and "9" gives the launcher icon.
     */
    public final int getTypeIconRes(String titleType) {
        if (titleType != null) {
            switch (titleType) {
                case "1":
                    return R.drawable.message_service_certification;
                case "2":
                    return R.drawable.message_child_institutions_registered;
                case "3":
                    return R.drawable.message_business_registration;
                case "4":
                    return R.drawable.message_run_return;
                case "5":
                    return R.drawable.message_mall_orders;
                case "6":
                    return R.drawable.message_terminal_transfers;
                default:
                    break;
            }
        }

        return R.mipmap.ic_launcher;
    }
}
