/*
 * Shows device binding history: each row prints the device number, bind time and unbind time after
 * fixed labels. The unbind line appears only when an unbind time exists.
 */
package com.talnevel.dgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.entity.response.MerchantBindRecordResponse;
import com.talnevel.sxzfzs.R;

import java.util.ArrayList;

import android.text.TextUtils;

public final class MachineBindRecordAdapter extends BaseQuickAdapter<MerchantBindRecordResponse, BaseViewHolder> {
   @Override
   public void convert(BaseViewHolder helper, MerchantBindRecordResponse item) {
      // Null records are skipped, so the row keeps whatever text it already had.
      if (item != null) {
         if (helper != null) {
            helper.setText(R.id.tvDevNo, (new StringBuilder()).append("机具号：").append(item.getDevNo()).toString());
         }

         if (helper != null) {
            helper.setText(R.id.tvBindTime, (new StringBuilder()).append("绑定时间：").append(item.getBindTime()).toString());
         }

         if (helper != null) {
            helper.setText(R.id.tvUnBindTime, (new StringBuilder()).append("解绑时间：").append(item.getUnbindTime()).toString());
         }

         if (helper != null) {
            String unbindTime = item.getUnbindTime();
            // In this library's setGone, true means visible. A null or empty unbind time therefore
            // hides the unbind line, and any other value shows it.
            helper.setGone(R.id.tvUnBindTime, unbindTime == null || TextUtils.isEmpty(unbindTime) ? false : true);
         }
      }

   }

   public MachineBindRecordAdapter(ArrayList<MerchantBindRecordResponse> data) {
      super(R.layout.item_machine_bind_record, data);
   }
}
