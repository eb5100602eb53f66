/*
 * Shows selectable return amounts as radio buttons, taking either DepositReturnAmountResponse
 * items or plain strings as data. convert extracts the amount, and bindAmountItem checks and
 * disables the button whose amount equals selectedAmount, so the current choice cannot be tapped
 * again. Every other button is unchecked and enabled. A new selectedAmount shows only once rows
 * are rebound.
 */
package com.talnevel.dgj.adapter;

import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.entity.response.DepositReturnAmountResponse;
import com.talnevel.sxzfzs.R;

import kotlin.jvm.internal.Intrinsics;

public final class DepositReturnAmountAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
   /**
    * Compared using Intrinsics.areEqual, which treats two nulls as equal.
    */
   public String selectedAmount;

   public final void bindAmountItem(BaseViewHolder holder, String amount) {
      if (Intrinsics.areEqual(amount, this.selectedAmount)) {
         if (holder != null) {
            holder.setChecked(R.id.rbAmount, true);
         }

         if (holder != null) {
            RadioButton amountButton = (RadioButton)holder.getView(R.id.rbAmount);
            if (amountButton != null) {
               amountButton.setEnabled(false);
            }
         }
      } else {
         if (holder != null) {
            holder.setChecked(R.id.rbAmount, false);
         }

         if (holder != null) {
            RadioButton amountButton = (RadioButton)holder.getView(R.id.rbAmount);
            if (amountButton != null) {
               amountButton.setEnabled(true);
            }
         }
      }

      if (holder != null) {
         holder.setText(R.id.rbAmount, "¥" + amount);
      }

      if (holder != null) {
         // Each button is registered as a child-click target, so taps go through the adapter's
         // child click listener.
         holder.addOnClickListener(R.id.rbAmount);
      }

   }

   @Override
   public void convert(BaseViewHolder holder, Object item) {
      // Null items and items of any other type are skipped, leaving the row as it was last bound.
      if (item != null) {
         if (item instanceof DepositReturnAmountResponse) {
            this.bindAmountItem(holder, ((DepositReturnAmountResponse)item).getReturnAmount());
         } else if (item instanceof String) {
            this.bindAmountItem(holder, (String)item);
         }
      }

   }

   /**
    * Creates the adapter with only its layout and no initial data.
    */
   protected DepositReturnAmountAdapter() {
      super(R.layout.item_deposit_return_amount);
   }
}
