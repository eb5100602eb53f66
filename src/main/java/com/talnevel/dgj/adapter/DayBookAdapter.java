/*
 * Binds a day-book list that mixes two row kinds, both registered in the constructor: type 1 rows
 * show one bill entry, and type 2 rows show a month header with income and expense totals. convert
 * switches on the holder's view type and reads the matching payload from the DayBookMultipleItem.
 * Header rows also record their adapter position in monthPositions, which callers read through
 * getMonthPositions. The billType passed at construction never changes, and it decides which icon
 * set entry rows use.
 */
package com.talnevel.dgj.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import app.core.AmountFormatter;
import app.ui.helpers.ContextExtKt;
import app.ui.helpers.ViewDrawablesKt;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.entity.response.DayBookItemResponse;
import com.talnevel.dgj.entity.response.DayBookMonthResponse;
import com.talnevel.sxzfzs.R;

import item.DayBookMultipleItem;

import java.util.ArrayList;

import android.support.v4.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

public final class DayBookAdapter extends BaseMultiItemQuickAdapter<DayBookMultipleItem, BaseViewHolder> {
   /**
    * "01" and "02" make entry icons follow each entry's direction. Any other value, null included,
    * gives every entry the deposit icon.
    */
   public final String billType;
   /**
    * Holds the adapter positions of month headers, added as each header is bound; the contains
    * check keeps each position only once. Headers that have not been bound yet are absent.
    */
   public final ArrayList<Integer> monthPositions;

   public DayBookAdapter(ArrayList<DayBookMultipleItem> data, String billType) {
      super(data);
      this.billType = billType;
      this.monthPositions = new ArrayList<>();
      // These view type numbers are the same ones convert switches on: 1 selects entry rows and 2
      // selects month headers.
      this.addItemType(1, R.layout.item_daybook);
      this.addItemType(2, R.layout.item_daybook_month);
   }

   @Override
   public void convert(BaseViewHolder helper, DayBookMultipleItem item) {
      switch(helper.getItemViewType()) {
      case 1:
         // A type 1 item whose entry payload is null keeps whatever the recycled view last showed.
         DayBookItemResponse itemResponse = item.getDayBookItem();
         if (itemResponse != null) {
            String sign;
            // Direction "1" marks incoming money, so the amount gets a "+" prefix here and the
            // billDirection colour below. Every other direction gets no prefix and the common text
            // colour. For example, direction "1" with trade amount "12.50" shows "+12.50".
            if (Intrinsics.areEqual(itemResponse.getDirection(), "1")) {
               sign = "+";
            } else {
               sign = "";
            }

            helper.setText(R.id.tvType, itemResponse.getTypeName());
            helper.setText(R.id.tvTime, itemResponse.getCreateTime());
            helper.setText(R.id.tvAmount, sign + itemResponse.getTradeAmount());
            int amountColor;
            if (Intrinsics.areEqual(itemResponse.getDirection(), "1")) {
               amountColor = ContextExtKt.takeColor(this.mContext, R.color.billDirection);
            } else {
               amountColor = ContextExtKt.takeColor(this.mContext, R.color.commonTextColor);
            }

            helper.setTextColor(R.id.tvAmount, amountColor);
            // Both icon choices and both detail-visibility choices set a value, so a recycled row
            // never keeps the previous entry's state.
            if (!Intrinsics.areEqual(this.billType, "01") && !Intrinsics.areEqual(this.billType, "02")) {
               helper.setImageResource(R.id.ivTypeLogo, R.drawable.activity_deposit);
            } else if (Intrinsics.areEqual(itemResponse.getDirection(), "1")) {
               helper.setImageResource(R.id.ivTypeLogo, R.drawable.bill_entry);
            } else {
               helper.setImageResource(R.id.ivTypeLogo, R.drawable.bill_out);
            }

            // Only entries with bill type "80" show the detail label.
            if (Intrinsics.areEqual(itemResponse.getBillType(), "80")) {
               helper.setVisible(R.id.tvDetail, true);
            } else {
               helper.setGone(R.id.tvDetail, false);
            }

            // Registers llBillTypeLabel as a child-click target, so taps on it reach the adapter's
            // child click listener.
            helper.addOnClickListener(R.id.llBillTypeLabel);
         }
         break;
      case 2:
         if (!this.monthPositions.contains(helper.getAdapterPosition())) {
            this.monthPositions.add(helper.getAdapterPosition());
         }

         DayBookMonthResponse monthResponse = item.getDayBookMonth();
         if (monthResponse != null) {
            Drawable endDrawable = null;
            Drawable background;
            // Only the first month header is clickable and decorated
            if (helper.getAdapterPosition() == 0) {
               helper.addOnClickListener(R.id.tvDayBookMonth);
               background = ContextCompat.getDrawable(this.mContext, R.drawable.corners_8_bg);
               endDrawable = ContextCompat.getDrawable(this.mContext, R.drawable.activity_yellow_down);
            } else {
               // Other headers clear the background and the end icon, so a recycled first-row view
               // loses its decoration.
               background = null;
            }

            TextView monthView = (TextView)helper.getView(R.id.tvDayBookMonth);
            if (monthView != null) {
               monthView.setBackground(background);
            }

            TextView monthLabel = (TextView)helper.getView(R.id.tvDayBookMonth);
            if (monthLabel != null) {
               ViewDrawablesKt.setDrawableEnd(monthLabel, endDrawable);
            }

            helper.setText(R.id.tvDayBookMonth, monthResponse.getBillMonth());
            AmountFormatter formatter = AmountFormatter.instance;
            // Income and expense totals go through AmountFormatter.formatAmountOrZero and are
            // prefixed with their label and currency sign.
            helper.setText(R.id.tvDayBookInAmount, "收入：￥" + formatter.formatAmountOrZero(monthResponse.getEntryAmount()));
            helper.setText(R.id.tvDayBookOutAmount, "支出：￥" + formatter.formatAmountOrZero(monthResponse.getOutAmount()));
         }
      }

   }

   public final ArrayList<Integer> getMonthPositions() {
      return this.monthPositions;
   }
}
