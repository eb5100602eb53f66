/*
 * Shows the details of one balance record passed in the launching intent under the key "info".
 * readIntentExtras stores the parcelled BalanceResponse in balance, and setupAgentWeb fills the
 * screen from it; if no record was stored, no view is touched. The record's type string picks what
 * is shown. Type "80" shows the withdraw section and fills the amount, fee, time and serial-number
 * fields. Type "86" shows the revision section, and every type other than "80" fills the debit
 * fields. Every view is fetched through getCachedView, which remembers each findViewById result by
 * id.
 */
package com.talnevel.dgj.ui.business.service.balance;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.attrs.ViewIds;
import app.core.AmountFormatter;
import logging.Logger;

import com.talnevel.dgj.entity.response.BalanceResponse;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.sxzfzs.R;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
public final class BalanceDetailsActivity extends UenBaseActivity {

    /**
     * Record shown by this screen. It is null when the intent is null or carries no "info" parcel,
     * and then setupAgentWeb leaves every view as laid out.
     */
    public BalanceResponse balance;
    /**
     * Map from view id to the view found for it, created on the first lookup.
     */
    public HashMap viewCache;

    static {
        new Companion((DefaultConstructorMarker) null);
    }

    // Looks a view up once and keeps it for later calls
    public View getCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View cached = (View) viewCache.get(Integer.valueOf(id));
        View view = cached;
        // On a miss, findViewById runs and its result is stored. A null result is stored too, but
        // get then returns null again, so an id missing from the layout is looked up afresh on
        // every call.
        if (cached == null) {
            view = findViewById(id);
            viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.service_activity_balance_details;
    }

    @Override
    public void readIntentExtras() {
        Intent intent = this.getIntent();
        if (intent != null) {
            this.balance = (BalanceResponse) intent.getParcelableExtra("info");
            Logger.log("BalanceDetailsActivity", "initBundleData info = " + this.balance);
        }
    }

    @Override
    public void initViews() {
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void setupAgentWeb() {
        // Copied to a local so the null check and all the reads below use one reference.
        BalanceResponse info = this.balance;
        if (info != null) {
            TextView titleView = (TextView) this.getCachedView(ViewIds.base_tv_title);
            if (titleView != null) {
                String title;
                // Type "80" gets the withdrawal-detail title. Every other type, including a null
                // type, gets the deduction-detail title, because areEqual is false for null.
                if (Intrinsics.areEqual(info.getType(), "80")) {
                    title = "提现明细详情";
                } else {
                    title = "税点扣款详情";
                }

                titleView.setText(title);
            }

            LinearLayout withdrawLayout = (LinearLayout) this.getCachedView(ViewIds.status_details_ll_withdraw);
            if (withdrawLayout != null) {
                byte withdrawVisibility;
                if (Intrinsics.areEqual(info.getType(), "80")) {
                    // 0 and 8 are View.VISIBLE and View.GONE, so the withdraw section appears only
                    // for type "80" and takes no space otherwise.
                    withdrawVisibility = 0;
                } else {
                    withdrawVisibility = 8;
                }

                withdrawLayout.setVisibility(withdrawVisibility);
            }

            LinearLayout revisionLayout = (LinearLayout) this.getCachedView(ViewIds.status_details_ll_revision);
            if (revisionLayout != null) {
                byte revisionVisibility;
                // The revision section appears only for type "86". Type "80" shows the withdraw
                // section alone, and any type other than "80" and "86" shows neither.
                if (Intrinsics.areEqual(info.getType(), "86")) {
                    revisionVisibility = 0;
                } else {
                    revisionVisibility = 8;
                }

                revisionLayout.setVisibility(revisionVisibility);
            }

            // Only one of the two field groups is ever written. Type "80" fills the withdrawal
            // fields, and all other types, "86" included, fill the debit fields.
            if (Intrinsics.areEqual(info.getType(), "80")) {
                TextView amountView = (TextView) this.getCachedView(ViewIds.status_details_amount);
                if (amountView != null) {
                    // Trade, tax and real-withdraw amounts pass through formatAmountRoundUp before
                    // the yen sign is prefixed. The transaction fee below is appended as returned,
                    // without formatting.
                    amountView.setText("\u00a5" + AmountFormatter.instance.formatAmountRoundUp(info.getTradeAmount()));
                }

                TextView withdrawTypeView = (TextView) this.getCachedView(ViewIds.status_details_withdrawal_type);
                if (withdrawTypeView != null) {
                    withdrawTypeView.setText(info.getWithdrawType());
                }

                TextView taxView = (TextView) this.getCachedView(ViewIds.status_details_tax);
                if (taxView != null) {
                    taxView.setText("\u00a5" + AmountFormatter.instance.formatAmountRoundUp(info.getTaxFee()));
                }

                TextView reviewCostView = (TextView) this.getCachedView(ViewIds.status_details_review_cost);
                if (reviewCostView != null) {
                    reviewCostView.setText("\u00a5" + info.getTxFee());
                }

                TextView actualWithdrawalView = (TextView) this.getCachedView(ViewIds.status_details_actual_withdrawal);
                if (actualWithdrawalView != null) {
                    actualWithdrawalView.setText("\u00a5" + AmountFormatter.instance.formatAmountRoundUp(info.getRealWithdrawAmount()));
                }

                TextView timeView = (TextView) this.getCachedView(ViewIds.status_details_time);
                if (timeView != null) {
                    timeView.setText(info.getCreateTime());
                }

                TextView serialNumView = (TextView) this.getCachedView(ViewIds.status_details_serial_num);
                if (serialNumView != null) {
                    serialNumView.setText(info.getAppPayId());
                }
            } else {
                TextView debitAmountView = (TextView) this.getCachedView(ViewIds.debate_details_status_review_cost);
                if (debitAmountView != null) {
                    debitAmountView.setText("\u00a5" + AmountFormatter.instance.formatAmountRoundUp(info.getTradeAmount()));
                }

                TextView debitTimeView = (TextView) this.getCachedView(ViewIds.debate_details_status_review_time);
                if (debitTimeView != null) {
                    debitTimeView.setText(info.getCreateTime());
                }

                // The remark text is written into the view whose id is
                // status_details_status_amount.
                TextView remarkView = (TextView) this.getCachedView(ViewIds.status_details_status_amount);
                if (remarkView != null) {
                    remarkView.setText(info.getRemark());
                }
            }
        }

    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
