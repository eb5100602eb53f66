/*
 * Lists the user's salespeople in a letter-indexed list. The right title action opens
 * AddSalesActivity, and the detail link or any list row opens SalesDetailsActivity. Touching a
 * letter on the side bar scrolls the list to that letter's first row. setupAgentWeb builds a
 * BankBranchPresenter with this activity as its view, and then attaches an adapter over an empty
 * list. The loading and message callbacks come from that view interface.
 */
package com.talnevel.dgj.ui.business.home.team;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.widget.sortList.SideBar;
import com.talnevel.sxzfzs.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.bank.BankBranchPresenter;
import app.bank.BankBranchView;
import com.talnevel.dgj.widget.sortList.BankBranch;
import app.ui.helpers.CommonExtKt;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.anko.internals.AnkoInternals;

import app.ui.attrs.ViewIds;
import sort.ui.SortAdapter;

public final class MySalesActivity extends UenBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, BankBranchView, SideBar.OnTouchingLetterChangedListener {

    /**
     * Null until initAdapter runs in setupAgentWeb. Letter touches before that reach the null
     * branch in onTouchingLetterChanged.
     */
    public SortAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_sales;
    }

    @Override
    public void readIntentExtras() {
    }

    @Override
    public void initViews() {
        ((TextView) _$_findCachedViewById(ViewIds.tvRight)).setOnClickListener(this);
        ((TextView) _$_findCachedViewById(ViewIds.tvSalesDetail)).setOnClickListener(this);
        ListView msListView = (ListView) _$_findCachedViewById(ViewIds.msListView);
        Intrinsics.checkExpressionValueIsNotNull(msListView, "msListView");
        msListView.setOnItemClickListener(this);
        ((SideBar) _$_findCachedViewById(ViewIds.sideBar)).setOnTouchingLetterChangedListener(this);
    }

    @Override
    public void setupAgentWeb() {
        TextView tvCenter = (TextView) _$_findCachedViewById(ViewIds.tvCenter);
        Intrinsics.checkExpressionValueIsNotNull(tvCenter, "tvCenter");
        tvCenter.setText("我的销售");
        TextView tvRight = (TextView) _$_findCachedViewById(ViewIds.tvRight);
        Intrinsics.checkExpressionValueIsNotNull(tvRight, "tvRight");
        tvRight.setText("添加");
        ((TextView) _$_findCachedViewById(ViewIds.tvRight)).setTextColor(CommonExtKt.takeColor(this, R.color.colorAccent));

        // The presenter is created with this activity as both context and view, and it is not
        // stored in a field.
        new BankBranchPresenter(this, this);
        initAdapter();
    }

    public final void initAdapter() {
        // The adapter starts with no entries.
        ArrayList<BankBranch> sampleDate = new ArrayList<>();
        adapter = new SortAdapter(this, sampleDate);
        ListView msListView = (ListView) _$_findCachedViewById(ViewIds.msListView);
        Intrinsics.checkExpressionValueIsNotNull(msListView, "msListView");
        // The side bar also gets the letter overlay view so it can show the touched letter.
        msListView.setAdapter(adapter);
        ((SideBar) _$_findCachedViewById(ViewIds.sideBar)).setTextView((TextView) _$_findCachedViewById(ViewIds.tvLetterDialog));
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // The section is looked up by the first character, so s must not be empty. A result of -1,
        // for example a letter with no rows, leaves the scroll position alone. If the adapter is
        // null, pos stays null and throwNpe raises a NullPointerException.
        Integer pos = adapter != null ? Integer.valueOf(adapter.getPositionForSection(s.charAt(0))) : null;
        if (pos == null || pos.intValue() != -1) {
            ListView msListView = (ListView) _$_findCachedViewById(ViewIds.msListView);
            if (pos == null) {
                Intrinsics.throwNpe();
            }
            msListView.setSelection(pos.intValue());
        }
    }


    @Override
    public void onClick(View view) {
        if (Intrinsics.areEqual(view, (TextView) _$_findCachedViewById(ViewIds.tvRight))) {
            AnkoInternals.internalStartActivity(this, AddSalesActivity.class, new Pair[0]);
        } else if (Intrinsics.areEqual(view, (TextView) _$_findCachedViewById(ViewIds.tvSalesDetail))) {
            AnkoInternals.internalStartActivity(this, SalesDetailsActivity.class, new Pair[0]);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every row opens the same details screen, and the clicked position is not passed on.
        AnkoInternals.internalStartActivity(this, SalesDetailsActivity.class, new Pair[0]);
    }

    @Override
    public void showLoading() {
        // Loading is shown with an empty message.
        showLoading("");
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showMessage(String message) {
        // A null message is ignored. Otherwise it is shown in a short toast.
        if (message != null) {
            android.widget.Toast.makeText(this, message, android.widget.Toast.LENGTH_SHORT).show();
        }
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
