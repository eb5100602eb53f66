/*
 * Binds whitelist rows with an audit description and two shop lines whose labels depend on whether
 * a commit org name is present. It also picks a text color for the status from two codes. Up to
 * three passes may color tvWhiteState: first from auditStatus, then from orgAuditStatus, then a
 * dark gray fallback, and the last one applied wins. A null item binds nothing.
 */
package com.talnevel.dgj.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.entity.response.WhiteListResponse;
import com.talnevel.sxzfzs.R;

import java.util.ArrayList;

import kotlin.text.StringsKt;
public final class WhiteListAdapter extends BaseQuickAdapter<WhiteListResponse, BaseViewHolder> {

    public WhiteListAdapter(ArrayList<WhiteListResponse> data) {
        super(R.layout.item_white_list, data);
    }

    @Override
    public void convert(BaseViewHolder holder, WhiteListResponse item) {
        if (item != null) {
            if (holder != null) {
                holder.setText(R.id.tvWhiteState, item.getAuditStatusDesc());
            }

            String commitOrgName = item.getCommitOrgName();
            // With no commit org name (null, or StringsKt.e true), the row shows the shop number and
            // name. Otherwise both lines carry labels, and tvAno shows the shop name.
            if (commitOrgName == null || StringsKt.isBlank(commitOrgName)) {
                if (holder != null) {
                    holder.setText(R.id.tvAno, item.getShopNo());
                }

                if (holder != null) {
                    holder.setText(R.id.tvShopName, item.getShopName());
                }
            } else {
                if (holder != null) {
                    // Example: commit org "A" and shop "B" give 申请代理商：A on tvShopName and 被申请代理商：B
                    // on tvAno.
                    holder.setText(R.id.tvShopName, "申请代理商：" + item.getCommitOrgName());
                }

                if (holder != null) {
                    holder.setText(R.id.tvAno, "被申请代理商：" + item.getShopName());
                }
            }

            String auditStatus = item.getAuditStatus();
            // Labeled block: cases "1" to "5" break out of it and skip the gray at its end, while
            // null or any other audit status falls through to that gray.
            auditColor: {
                if (auditStatus != null) {
                    switch (auditStatus) {
                        case "1":
                            if (holder != null) {
                                holder.setTextColor(R.id.tvWhiteState, Color.parseColor("#1D7BF9"));
                            }
                            break auditColor;
                        case "2":
                            if (holder != null) {
                                holder.setTextColor(R.id.tvWhiteState, Color.parseColor("#14C63A"));
                            }
                            break auditColor;
                        case "3":
                            if (holder != null) {
                                holder.setTextColor(R.id.tvWhiteState, Color.parseColor("#FA4D47"));
                            }
                            break auditColor;
                        // Statuses "4" and "5" share the dark gray used for unmatched codes.
                        case "4":
                            if (holder != null) {
                                holder.setTextColor(R.id.tvWhiteState, Color.parseColor("#333333"));
                            }
                            break auditColor;
                        case "5":
                            if (holder != null) {
                                holder.setTextColor(R.id.tvWhiteState, Color.parseColor("#333333"));
                            }
                            break auditColor;
                        default:
                            break;
                    }
                }

                // Reached only when no audit case matched.
                if (holder != null) {
                    holder.setTextColor(R.id.tvWhiteState, Color.parseColor("#333333"));
                }
            }

            // Codes "6" to "10" set a color and return at once. Any other code, or null, reaches
            // the dark gray at the end, unless audit status "1" to "3" already set a color.
            String orgAuditStatus = item.getOrgAuditStatus();
            if (orgAuditStatus != null) {
                // Example: audit "1" with org "8" ends red, because the org code sets its color
                // last.
                switch (orgAuditStatus) {
                    case "6":
                        if (holder != null) {
                            holder.setTextColor(R.id.tvWhiteState, Color.parseColor("#1D7BF9"));
                        }
                        return;
                    case "7":
                        if (holder != null) {
                            holder.setTextColor(R.id.tvWhiteState, Color.parseColor("#14C63A"));
                        }
                        return;
                    case "8":
                        if (holder != null) {
                            holder.setTextColor(R.id.tvWhiteState, Color.parseColor("#FA4D47"));
                        }
                        return;
                    case "9":
                        if (holder != null) {
                            holder.setTextColor(R.id.tvWhiteState, Color.parseColor("#FA4D47"));
                        }
                        return;
                    case "10":
                        if (holder != null) {
                            holder.setTextColor(R.id.tvWhiteState, Color.parseColor("#333333"));
                        }
                        return;
                    default:
                        break;
                }
            }

            // Example: audit "2" with org null stays green, while audit "4" with org null is
            // painted gray a second time.
            if (holder != null && !"1".equals(auditStatus) && !"2".equals(auditStatus) && !"3".equals(auditStatus)) {
                holder.setTextColor(R.id.tvWhiteState, Color.parseColor("#333333"));
            }
        }
    }
}
