/*
 * Lists institution rate records, filling only the time text view of item_institution_rate_record
 * from each record. A null record leaves its row untouched.
 */
package com.talnevel.dgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.entity.response.InstitutionRateRecordResponse;
import com.talnevel.sxzfzs.R;

import java.util.ArrayList;

public final class InstitutionRateRecordAdapter extends BaseQuickAdapter<InstitutionRateRecordResponse, BaseViewHolder> {
   @Override
   public void convert(BaseViewHolder helper, InstitutionRateRecordResponse item) {
      if (item != null) {
         if (helper != null) {
            helper.setText(R.id.tvTime, item.getTime());
         }

      }
   }

   /**
    * The given list becomes the adapter's backing data.
    */
   public InstitutionRateRecordAdapter(ArrayList<InstitutionRateRecordResponse> data) {
      super(R.layout.item_institution_rate_record, data);
   }
}
