/*
 * Renders invoice records by month: income month, payable amount, and a clearing status whose text
 * and color depend on whether the clear state is "0". First, every row except the last looks ahead
 * to the next record and shows the divider where the year changes.
 */
package com.talnevel.dgj.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.entity.response.InvoiceResponse;
import com.talnevel.sxzfzs.R;

import java.util.List;

public final class InvoiceRecordAdapter extends BaseQuickAdapter<InvoiceResponse, BaseViewHolder> {
   @Override
   public void convert(BaseViewHolder helper, InvoiceResponse item) {
      // The last row has no successor, so the lookahead is skipped. With five records, the row at
      // position 4 is skipped, and the row at position 2 compares with record 3.
      if (helper != null && helper.getAdapterPosition() != this.getData().size() - 1) {
         InvoiceResponse nextItem = this.getData().get(helper.getAdapterPosition() + 1);
         if (!TextUtils.isEmpty(item != null ? item.getImcomeMonth() : null) && !TextUtils.isEmpty(nextItem != null ? nextItem.getImcomeMonth() : null)) {
            // compare the year part of this month and the next one
            String month;
            String lastYear;
            if (item != null && (month = item.getImcomeMonth()) != null) {
               // The first four characters are taken as the year, so both month strings need at
               // least four characters.
               lastYear = month.substring(0, 4);
            } else {
               lastYear = null;
            }

            String nextYear;
            if (nextItem != null && (month = nextItem.getImcomeMonth()) != null) {
               nextYear = month.substring(0, 4);
            } else {
               nextYear = null;
            }

            if (!TextUtils.equals(lastYear, nextYear)) {
               // In this library's setGone, true makes the divider visible.
               helper.setGone(R.id.viewDivider, true);
            }
         }
      }

      if (helper != null) {
         helper.setText(R.id.tvInvoiceDate, item != null ? item.getImcomeMonth() : null);
      }

      if (helper != null) {
         helper.setText(R.id.tvInvoiceAmount, item != null ? item.getPayableAmount() : null);
      }

      if (helper != null) {
         String statusText;
         // A clear state of "0" picks the first status text and color #FB560A. Any other value,
         // including null, picks the second text and color #3889FF.
         if ("0".equals(item != null ? item.getClearState() : null)) {
            statusText = "\u5f85\u7ed3\u6e05";
         } else {
            statusText = "\u5df2\u7ed3\u6e05";
         }

         helper.setText(R.id.tvInvoiceStatus, statusText);
      }

      if (helper != null) {
         helper.setTextColor(R.id.tvInvoiceStatus, Color.parseColor("0".equals(item != null ? item.getClearState() : null) ? "#FB560A" : "#3889FF"));
      }

   }

   public InvoiceRecordAdapter(List<InvoiceResponse>
      records) {
      super(R.layout.item_invoice_record, records);
   }
}
