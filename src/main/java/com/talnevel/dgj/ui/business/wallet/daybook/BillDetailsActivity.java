/*
 * Shows the details of one withdrawal record passed in through the launching Intent.
 * readIntentExtras stores the parcelable "detail" extra in the detail field, and setupAgentWeb
 * later copies its fields into the layout's text views, so those fields are filled only if the
 * extra was read first. Every view is fetched through findCachedView, which keeps each looked-up
 * view in a lazily created map keyed by its id.
 */
package com.talnevel.dgj.ui.business.wallet.daybook;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talnevel.dgj.entity.response.DayBookItemResponse;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.sxzfzs.R;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.ui.attrs.ViewIds;

public final class BillDetailsActivity extends UenBaseActivity {
  /**
   * Stays null when the activity was started without an Intent or without a "detail" extra;
   * setupAgentWeb then sets only the title.
   */
  public DayBookItemResponse detail;
  public HashMap viewCache;

  static {
    new Companion(null);
  }

  @Override
  public void readIntentExtras() {
    Intent intent = this.getIntent();
    if (intent != null) {
      this.detail = (DayBookItemResponse) intent.getParcelableExtra("detail");
    }

  }

  @Override
  public void setupAgentWeb() {
    TextView tvCenter = (TextView)this.findCachedView(ViewIds.tvCenter);
    Intrinsics.checkExpressionValueIsNotNull(tvCenter, "tvCenter");
    tvCenter.setText("提现详情");
    DayBookItemResponse detail = this.detail;
    if (detail != null) {
      TextView tvAmount = (TextView)this.findCachedView(ViewIds.tvAmount);
      Intrinsics.checkExpressionValueIsNotNull(tvAmount, "tvAmount");
      tvAmount.setText(detail.getTradeAmount());
      TextView tvOrderNo = (TextView)this.findCachedView(ViewIds.tvOrderNo);
      Intrinsics.checkExpressionValueIsNotNull(tvOrderNo, "tvOrderNo");
      tvOrderNo.setText(detail.getAppPayId());
      TextView tvTakeCashType = (TextView)this.findCachedView(ViewIds.tvTakeCashType);
      Intrinsics.checkExpressionValueIsNotNull(tvTakeCashType, "tvTakeCashType");
      tvTakeCashType.setText(detail.getWithdrawType());
      TextView tvAccountCardNo = (TextView)this.findCachedView(ViewIds.tvAccountCardNo);
      Intrinsics.checkExpressionValueIsNotNull(tvAccountCardNo, "tvAccountCardNo");
      tvAccountCardNo.setText(detail.getTradeAmount());
      TextView tvTaxFee = (TextView)this.findCachedView(ViewIds.tvTaxFee);
      Intrinsics.checkExpressionValueIsNotNull(tvTaxFee, "tvTaxFee");
      // The tax fee, transaction fee and actual withdrawal amount get the fullwidth yen/yuan sign
      // U+FFE5 in front; string concatenation turns a null getter value into the text "null",
      // giving "￥null".
      tvTaxFee.setText("\uffe5" + detail.getTaxFee());
      TextView tvTxFee = (TextView)this.findCachedView(ViewIds.tvTxFee);
      Intrinsics.checkExpressionValueIsNotNull(tvTxFee, "tvTxFee");
      tvTxFee.setText("\uffe5" + detail.getTxFee());
      TextView tvRealWithdrawAmount = (TextView)this.findCachedView(ViewIds.tvRealWithdrawAmount);
      Intrinsics.checkExpressionValueIsNotNull(tvRealWithdrawAmount, "tvRealWithdrawAmount");
      tvRealWithdrawAmount.setText("\uffe5" + detail.getRealWithdrawAmount());
      TextView tvTakeCashTime = (TextView)this.findCachedView(ViewIds.tvTakeCashTime);
      Intrinsics.checkExpressionValueIsNotNull(tvTakeCashTime, "tvTakeCashTime");
      tvTakeCashTime.setText(detail.getCreateTime());
      TextView tvRemark = (TextView)this.findCachedView(ViewIds.tvRemark);
      Intrinsics.checkExpressionValueIsNotNull(tvRemark, "tvRemark");
      tvRemark.setText(detail.getRemark());
    }

  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_bill_details;
  }

  @Override
  public void initViews() {
  }

  // Looks up a view once and keeps it for later calls.
  public View findCachedView(int id) {
    // Worked case: the first call for an id finds no entry, calls findViewById and stores the
    // result under the boxed id, and later calls return the stored view. A null lookup result is
    // stored too, but get then returns null again, so findViewById is retried on the next call.
    if (this.viewCache == null) {
      this.viewCache = new HashMap<>();
    }

    View view = (View)this.viewCache.get(id);
    if (view == null) {
      view = this.findViewById(id);
      this.viewCache.put(id, view);
    }

    return view;
  }

  /**
   * Has no members; the static block above builds one instance and discards it.
   */
  public static final class Companion {
    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
