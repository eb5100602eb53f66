/*
 * Shows transfer history rows with a signed terminal count, the logged-in org's name from
 * UserCache, the creation time and an in or out icon. The transfer sign decides both the +/-
 * prefix and the icon. Both come from the same test against "0", so they always agree.
 */
package com.talnevel.dgj.adapter;

import app.session.UserCache;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.UserInfo;
import com.talnevel.dgj.entity.response.TransferHistoryInfo;
import com.talnevel.sxzfzs.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
public final class TransferRecordAdapter extends BaseQuickAdapter<TransferHistoryInfo, BaseViewHolder> {

    public TransferRecordAdapter(ArrayList<TransferHistoryInfo> data) {
        super(R.layout.item_transfer_record, data);
    }

    @Override
    public void convert(BaseViewHolder holder, TransferHistoryInfo info) {
        // A transfer sign for which Intrinsics.b holds against "0" makes the row outgoing, with "-" and
        // the out icon. Anything else, including null info, is incoming.
        boolean transferredOut = Intrinsics.areEqual(info != null?info.getTransferSign():null, "0");
        String sign;
        if (transferredOut) {
            sign = "-";
        } else {
            sign = "+";
        }

        if (holder != null) {
            StringBuilder builder = new StringBuilder();
            String migrationsCnt;
            // A missing info or count prints 0. Sign "0" with count "3" gives "-3台", and any other
            // sign with a null count gives "+0台".
            if (info == null || (migrationsCnt = info.getMigrationsCnt()) == null) {
                migrationsCnt = "0";
            }

            holder.setText(R.id.tvNumber, builder.append(sign).append(migrationsCnt).append('台').toString());
        }

        // The name comes from the cached user, not the row, so every row shows the same org name.
        // With no cached user or result, tvName is left as it was.
        CommonResponse<UserInfo> userResponse = UserCache.INSTANCE.getUserInfo();
        if (userResponse != null) {
            UserInfo userInfo = userResponse.getResult();
            if (userInfo != null && holder != null) {
                holder.setText(R.id.tvName, userInfo.getOrgName());
            }
        }

        if (holder != null) {
            holder.setText(R.id.tvTime, info != null?info.getCreateTime():null);
        }

        if (holder != null) {
            int logoRes = R.drawable.ic_terminal_transfer_in;
            // Same test as transferredOut, so the icon matches the sign.
            if (Intrinsics.areEqual(info != null?info.getTransferSign():null, "0")) {
                logoRes = R.drawable.ic_terminal_transfer_out;
            }

            holder.setImageResource(R.id.ivLogo, logoRes);
        }

    }
}
