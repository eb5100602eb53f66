/*
 * Shows the comprehensive query menu and routes each entry to a query screen. initViews makes this
 * activity the click listener for six entries. setupAgentWeb sets the title and picks which
 * entries are visible from the odName string resource and a feature flag. onClick matches the
 * tapped view against the same cached views and starts either QueryActivity with an integer "type"
 * extra or the deposit bonus screen.
 */
package com.talnevel.dgj.ui.business.home.query;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.sxzfzs.R;

import java.util.HashMap;


import app.ui.attrs.ViewIds;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;
import app.ui.helpers.FeatureFlags;
import app.ui.helpers.ViewExtKt;
import org.jetbrains.anko.internals.AnkoInternals;

/**
 * 综合查询页面
 */
public final class ComprehensiveQueryActivity extends UenBaseActivity implements View.OnClickListener {

    // 重写
    @Override
    public void readIntentExtras() {
    }

    // 重写
    @Override
    public int getLayoutId() {
        return R.layout.home_activity_query;
    }

    // 重写
    @Override
    public void initViews() {
        ((TextView)getCachedView(ViewIds.ivQueryType1)).setOnClickListener(this);
        ((TextView)getCachedView(ViewIds.ivQueryType0)).setOnClickListener(this);
        ((TextView)getCachedView(ViewIds.ivQueryType2)).setOnClickListener(this);
        ((TextView)getCachedView(ViewIds.ivQueryType3)).setOnClickListener(this);
        ((TextView)getCachedView(ViewIds.ivDepositBonus)).setOnClickListener(this);
        ((TextView)getCachedView(ViewIds.ivQueryOrgAwardDgj)).setOnClickListener(this);
    }

    // 重写
    @Override
    public void setupAgentWeb() {
        // The not-null check throws at once if the layout has no tvCenter view.
        TextView tvCenter = (TextView) getCachedView(ViewIds.tvCenter);
        Intrinsics.checkExpressionValueIsNotNull(tvCenter, "tvCenter");
        tvCenter.setText("综合查询");

        // Only an odName of exactly "dgj" shows the deposit bonus and org award entries and hides
        // the organization order block; any other value hides both entries.
        if (Intrinsics.areEqual(getString(R.string.odName), "dgj")) {
            TextView ivDepositBonus = (TextView) getCachedView(ViewIds.ivDepositBonus);
            Intrinsics.checkExpressionValueIsNotNull(ivDepositBonus, "ivDepositBonus");
            ViewExtKt.show(ivDepositBonus);

            TextView ivQueryOrgAwardDgj = (TextView) getCachedView(ViewIds.ivQueryOrgAwardDgj);
            Intrinsics.checkExpressionValueIsNotNull(ivQueryOrgAwardDgj, "ivQueryOrgAwardDgj");
            ViewExtKt.show(ivQueryOrgAwardDgj);

            RelativeLayout rl_organization_query_order_details = (RelativeLayout) getCachedView(ViewIds.rl_organization_query_order_details);
            // Unlike the other views this one is null-checked, so a layout without this block just
            // skips the step.
            if(rl_organization_query_order_details != null){
                ViewExtKt.hide(rl_organization_query_order_details);

            }
        } else {
            TextView ivDepositBonus = (TextView) getCachedView(ViewIds.ivDepositBonus);
            Intrinsics.checkExpressionValueIsNotNull(ivDepositBonus, "ivDepositBonus");
            ViewExtKt.hide(ivDepositBonus);

            TextView ivQueryOrgAwardDgj = (TextView) getCachedView(ViewIds.ivQueryOrgAwardDgj);
            Intrinsics.checkExpressionValueIsNotNull(ivQueryOrgAwardDgj, "ivQueryOrgAwardDgj");
            ViewExtKt.hide(ivQueryOrgAwardDgj);

            // With the flag off the block is left untouched and keeps the visibility set by the
            // layout.
            if (FeatureFlags.isOrgQueryEnabled()) {
                RelativeLayout rl_organization_query_order_details = (RelativeLayout) getCachedView(ViewIds.rl_organization_query_order_details);
                if(rl_organization_query_order_details != null){
                    ViewExtKt.show(rl_organization_query_order_details);

                }
            }
        }
    }

    // 重写
    @Override
    public void onClick(View view) {
        // View equality is identity, so this matching works because getCachedView returns the same
        // instances that got listeners in initViews.
        if (Intrinsics.areEqual(view, (TextView)getCachedView(ViewIds.ivQueryType1))) {
            AnkoInternals.internalStartActivity(this, QueryActivity.class, new Pair[]{TuplesKt.to("type", 1)});
        }else if(Intrinsics.areEqual(view, (TextView)getCachedView(ViewIds.ivQueryType0))){
            AnkoInternals.internalStartActivity(this, QueryActivity.class, new Pair[]{TuplesKt.to("type", 0)});
        }else if(Intrinsics.areEqual(view, (TextView)getCachedView(ViewIds.ivQueryType2))){
            AnkoInternals.internalStartActivity(this, QueryActivity.class, new Pair[]{TuplesKt.to("type", 2)});
        }else if(Intrinsics.areEqual(view, (TextView)getCachedView(ViewIds.ivQueryType3))){
            AnkoInternals.internalStartActivity(this, QueryActivity.class, new Pair[]{TuplesKt.to("type", 3)});
        }else if(Intrinsics.areEqual(view, (TextView)getCachedView(ViewIds.ivQueryOrgAwardDgj))){
            // The org award entry opens the same query type 3 as ivQueryType3.
            AnkoInternals.internalStartActivity(this, QueryActivity.class, new Pair[]{TuplesKt.to("type", 3)});
        }else if (Intrinsics.areEqual(view, (TextView)getCachedView(ViewIds.ivDepositBonus))) {
            AnkoInternals.internalStartActivity(this, DepositBonusDetailsActivity.class, new Pair[0]);
        }
    }

    /**
     * Id-to-view map, created on the first getCachedView call.
     */
    public HashMap viewCache;

    /**
     * Returns the view for an id, calling findViewById only when the map has no view stored for
     * it.
     */
    public View getCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(Integer.valueOf(i));
        // A null lookup is stored as null, so a view absent from the layout is searched again on
        // every call.
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
