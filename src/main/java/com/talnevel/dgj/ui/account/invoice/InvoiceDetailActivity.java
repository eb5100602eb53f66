/*
 * Shows one invoice record read-only. readIntentExtras takes the parcelable "invoiceRecord" extra
 * from the launching intent, and setupAgentWeb later copies its fields into text views and picks a
 * settlement-state icon. Views are fetched through findCachedView, which keeps findViewById
 * results in viewCache so each id is searched once.
 */
package com.talnevel.dgj.ui.account.invoice;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnevel.dgj.entity.response.InvoiceResponse;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.sxzfzs.R;

import java.util.HashMap;

import app.ui.helpers.ContextExtKt;
import app.ui.attrs.ViewIds;

public final class InvoiceDetailActivity extends UenBaseActivity {
   /**
    * Set only by readIntentExtras. It stays null when there is no intent or no such extra, and
    * then setupAgentWeb fills only the title.
    */
   public InvoiceResponse invoiceRecord;
   /**
    * Map from view id to the view found for it, created lazily and shared by every findCachedView
    * call on this activity.
    */
   public HashMap viewCache;

   static {
      new InvoiceDetailActivity.Companion();
   }

   @Override
   public void readIntentExtras() {
      Intent intent = this.getIntent();
      if(intent != null) {
         this.invoiceRecord = (InvoiceResponse)intent.getParcelableExtra("invoiceRecord");
      }

   }

   @Override
   public void setupAgentWeb() {
      TextView title = (TextView)this.findCachedView(ViewIds.tvCenter);
      if(title != null) {
         title.setText("开票详情");
      }

      // Every field below depends on the record, so a missing extra leaves those views as they
      // were inflated.
      InvoiceResponse record = this.invoiceRecord;
      if(record != null) {
         TextView incomeMonth = (TextView)this.findCachedView(ViewIds.tvIncomeMonth);
         if(incomeMonth != null) {
            incomeMonth.setText(record.getImcomeMonth());
         }

         TextView orgCode = (TextView)this.findCachedView(ViewIds.tvOrgCode);
         if(orgCode != null) {
            orgCode.setText(record.getOrgCode());
         }

         TextView businessRegName = (TextView)this.findCachedView(ViewIds.tvBusinessRegName);
         if(businessRegName != null) {
            businessRegName.setText(record.getBusinessRegName());
         }

         TextView payableAmount = (TextView)this.findCachedView(ViewIds.tvPayableAmount);
         if(payableAmount != null) {
            payableAmount.setText(record.getPayableAmount());
         }

         TextView realPayAmount = (TextView)this.findCachedView(ViewIds.tvRealPayAmount);
         if(realPayAmount != null) {
            realPayAmount.setText(record.getRealPayAmount());
         }

         TextView shouldFillTaxAmount = (TextView)this.findCachedView(ViewIds.tvShouldFillTaxAmount);
         if(shouldFillTaxAmount != null) {
            shouldFillTaxAmount.setText(record.getShouldFillTaxAmount());
         }

         TextView remark = (TextView)this.findCachedView(ViewIds.tvRemark);
         if(remark != null) {
            remark.setText(record.getRemark());
         }

         // Only "0" and "1" change the icon: "0" loads the unfinished drawable and "1" the
         // finished one. Any other value, or null, leaves the ImageView untouched.
         String clearState = record.getClearState();
         if(clearState != null) {
            if("0".equals(clearState)) {
               ImageView stateIcon = (ImageView)this.findCachedView(ViewIds.ivClearState);
               if(stateIcon != null) {
                  ContextExtKt.loadImageRes(stateIcon, R.drawable.ic_invoice_un_finish);
               }
            }

            if("1".equals(clearState)) {
               ImageView stateIcon = (ImageView)this.findCachedView(ViewIds.ivClearState);
               if(stateIcon != null) {
                  ContextExtKt.loadImageRes(stateIcon, R.drawable.ic_invoice_finish);
               }
            }
         }
      }

   }

   @Override
   public int getLayoutId() {
      return R.layout.account_activity_invoice_detail;
   }

   @Override
   public void initViews() {
   }

   // Looks a view up by id once and caches it
   public View findCachedView(int id) {
      // The map is built on first use, so nothing is allocated until a view is asked for.
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(id);
      // A null lookup result is stored too, but get then returns null again, so the next call
      // repeats the findViewById search.
      if(view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   public static final class Companion {
      public Companion() {
      }
   }
}
