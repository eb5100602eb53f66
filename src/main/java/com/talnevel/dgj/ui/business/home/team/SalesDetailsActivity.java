/*
 * Salesperson details screen. It sets its title and adjusts the status bar around creation, with
 * the rest left to the base activity and layout.
 */
package com.talnevel.dgj.ui.business.home.team;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.sxzfzs.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import app.ui.attrs.ViewIds;

/**
 * 销售员详情页面
 */
public final class SalesDetailsActivity extends UenBaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_sales_details;
    }

    @Override
    public void readIntentExtras() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void setupAgentWeb() {
        TextView tvCenter = (TextView) _$_findCachedViewById(ViewIds.tvCenter);
        Intrinsics.checkExpressionValueIsNotNull(tvCenter, "tvCenter");
        tvCenter.setText("销售员详情");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // On API 23 and above, tinting is turned off before super.onCreate, so the base creation
        // already sees this setting. The style is applied after creation.
        if (Build.VERSION.SDK_INT >= 23) {
            this.setStatusBarTintEnabled(false);
        }

        super.onCreate(savedInstanceState);
        this.applyStatusBarStyle(false);
    }

    /**
     * Id-to-view cache: each view is found once and reused, and a null lookup is retried on later
     * calls.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    public HashMap _$_findViewCache;

}
