/*
 * Shows an income screen whose title comes from a string resource and whose two rows, total and
 * record, each open IncomeDetailActivity. The overridden hooks give the base activity its layout,
 * wire the click listener and set the title. Every view lookup goes through getCachedView, which
 * memoizes findViewById results in viewCache.
 */
package com.talnevel.dgj.ui.business.service.income;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.session.UserCache;
import app.ui.attrs.ViewIds;
import app.ui.helpers.ContextExtKt;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.UserInfo;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.sxzfzs.R;

import java.util.HashMap;


import org.jetbrains.anko.internals.AnkoInternals;
import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

public final class IncomeInfoActivity extends UenBaseActivity implements View.OnClickListener {

  @Override
  public void readIntentExtras() {
  }

  @Override
  public int getLayoutId() {
    return R.layout.service_activity_income_info;
  }

  /**
   * Both rows share this activity as their listener, so onClick must tell them apart by comparing
   * views.
   */
  @Override
  public void initViews() {
    ((RelativeLayout) getCachedView(ViewIds.rlIncomeTotal)).setOnClickListener(this);
    ((RelativeLayout) getCachedView(ViewIds.rlIncomeRecord)).setOnClickListener(this);
  }

  @Override
  public void setupAgentWeb() {
    TextView tvCenter = (TextView) getCachedView(ViewIds.titleCenter);
    tvCenter.setText(ContextExtKt.getStringRes(this, R.string.title_income_info));
    CommonResponse<UserInfo> userInfo = UserCache.INSTANCE.getUserInfo();
    if (userInfo != null) {
      UserInfo result = userInfo.getResult();
    }
  }

  @Override
  public void onClick(View v) {
    // Matches the clicked view against the cached row views; both branches start the same detail
    // screen and pass no extras (an empty Pair array).
    if (Intrinsics.areEqual(v, (RelativeLayout) getCachedView(ViewIds.rlIncomeTotal))) {
      AnkoInternals.internalStartActivity(this, IncomeDetailActivity.class, new Pair[0]);
    } else if (Intrinsics.areEqual(v, (RelativeLayout) getCachedView(ViewIds.rlIncomeRecord))) {
      AnkoInternals
          .internalStartActivity(this, IncomeDetailActivity.class, new Pair[0]);
    }
  }

  public HashMap viewCache;

  /**
   * The map is created on the first call. On a miss, findViewById runs and its result is stored,
   * even null. A stored null reads back as a miss, so an id absent from the layout is searched
   * again on every call.
   */
  public View getCachedView(int i) {
    if (viewCache == null) {
      this.viewCache = new HashMap();
    }
    View view = (View) this.viewCache.get(i);
    if (view == null) {
      view = findViewById(i);
      this.viewCache.put(i, view);
    }
    return view;
  }
}
