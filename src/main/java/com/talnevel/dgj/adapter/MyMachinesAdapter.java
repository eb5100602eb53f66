/*
 * Binds MyTerminalsResponse items into item_my_machines rows with the device number and type, a
 * deposit summary and a binding state. Each of these is chosen by comparing a status field to "1"
 * with Intrinsics.areEqual, which accepts null.
 */
package com.talnevel.dgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.entity.response.MyTerminalsResponse;
import com.talnevel.sxzfzs.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
public final class MyMachinesAdapter extends BaseQuickAdapter<MyTerminalsResponse, BaseViewHolder> {
    public MyMachinesAdapter(ArrayList<MyTerminalsResponse> data) {
        super(R.layout.item_my_machines, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, MyTerminalsResponse myTerminalsResponse) {
        if (baseViewHolder != null) {
            // String concatenation turns null parts into "null", so a null item shows
            // "null(null)".
            baseViewHolder.setText(R.id.tvMachinesNo, (myTerminalsResponse != null ? myTerminalsResponse.getDevNo() : null) + "(" + (myTerminalsResponse != null ? myTerminalsResponse.getDeviceTypeName() : null) + ")");
        }

        String deposit = Intrinsics.areEqual(myTerminalsResponse != null ? myTerminalsResponse.getDepositStatus() : null, "1") ? "已交" : "未交";

        if (baseViewHolder != null) {
            // A depositMark of "1" with depositStatus "1" gives "有押金(已交)", and with any other
            // status gives "有押金(未交)"; any other mark gives "无押金".
            baseViewHolder.setText(R.id.tvDeposit, Intrinsics.areEqual(myTerminalsResponse != null ? myTerminalsResponse.getDepositMark() : null, "1") ? "有押金(" + deposit + ")" : "无押金");
        }

        if (baseViewHolder != null) {
            baseViewHolder.setText(R.id.tvBinding, Intrinsics.areEqual(myTerminalsResponse != null ? myTerminalsResponse.getDevStatus() : null, "1") ? "已绑定" : "待绑定");
        }
    }
}
