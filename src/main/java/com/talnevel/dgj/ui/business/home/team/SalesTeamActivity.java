/*
 * Sales team entry screen with two buttons. One opens InvitationJoinActivity, the other opens
 * AddSalesActivity, and neither passes extras. Views come from the same lazily built id-to-view
 * cache as the other screens here.
 */
package com.talnevel.dgj.ui.business.home.team;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talnevel.dgj.ui.account.invitation.InvitationJoinActivity;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.sxzfzs.R;

import java.util.HashMap;

import app.ui.attrs.ViewIds;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.anko.internals.AnkoInternals;

/**
 * 销售团队
 */
public final class SalesTeamActivity extends UenBaseActivity implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_sales_team;
    }

    @Override
    public void readIntentExtras() {
    }

    @Override
    public void initViews() {
        ((Button) _$_findCachedViewById(ViewIds.btnInvite)).setOnClickListener(this);
        ((Button) _$_findCachedViewById(ViewIds.btnAddSales)).setOnClickListener(this);
    }

    @Override
    public void setupAgentWeb() {
        TextView tvCenter = (TextView) _$_findCachedViewById(ViewIds.tvCenter);
        Intrinsics.checkExpressionValueIsNotNull(tvCenter, "tvCenter");
        tvCenter.setText("销售团队");
    }

    @Override
    public void onClick(View view) {
        // The clicked view is matched against the cached button instances. A click from any other
        // view does nothing.
        if (Intrinsics.areEqual(view, (Button) _$_findCachedViewById(ViewIds.btnInvite))) {
            AnkoInternals.internalStartActivity(this, InvitationJoinActivity.class, new Pair[0]);

        } else if (Intrinsics.areEqual(view, (Button) _$_findCachedViewById(ViewIds.btnAddSales))) {
            AnkoInternals.internalStartActivity(this, AddSalesActivity.class, new Pair[0]);
        }
    }

    /**
     * The map is created on first use. Each id is looked up with findViewById once and then served
     * from the map, and a null result is looked up again next time.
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
