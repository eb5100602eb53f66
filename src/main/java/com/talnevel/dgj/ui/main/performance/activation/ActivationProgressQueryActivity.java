package com.talnevel.dgj.ui.main.performance.activation;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import app.ui.attrs.AppResources;

import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.sxzfzs.R;

import java.util.HashMap;
import java.util.List;

import p7.Lazy;
import p7.LazyKt;

import q7.h_2;

import u7.Intrinsics;
import u7.PropertyReference1Impl;
import u7.Reflection;

import x7.KProperty;

/**
 * 激活进度查询
 */

public final class ActivationProgressQueryActivity extends UenBaseActivity {
    /**
     * Property metadata for the lazily built fragments list. Entry 0 is "fragments", read in
     * getFragments.
     */
    public static final KProperty[] $$delegatedProperties = {Reflection.b(new PropertyReference1Impl(Reflection.a(ActivationProgressQueryActivity.class), "fragments",
            "getFragments()Ljava/util/List;"))};
    public HashMap viewCache;
    /**
     * The order must match FragmentsSupplier, with 直营 at index 0 and 机构 at index 1, because
     * getPageTitle reads titles by page position.
     */
    public List<String> titles = h_2.f("直营", "机构"); // fragment names
    public ViewPager viewPager;
    public TabLayout tabLayout;

    /**
     * Pages come from a fixed list. Titles are looked up by the same position, so titles needs at
     * least as many entries as there are fragments.
     */
    public final class FragmentsAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments;
        public FragmentsAdapter(FragmentManager fm, List<? extends Fragment> fms) {
            super(fm);
            Intrinsics.d(fm, "fm");
            Intrinsics.d(fms, "fms");
            this.fragments = (List<Fragment>) fms;
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return (Fragment) this.fragments.get(position);
        }

        @Override
        public String getPageTitle(int position) {
            return (String) ActivationProgressQueryActivity.getTitles(ActivationProgressQueryActivity.this).get(position);
        }
    }

    /**
     * The fragment list is built on the first getFragments call, and later calls reuse those
     * instances.
     */
    public final Lazy getFragments$delegate = LazyKt.a(ActivationProgressQueryActivity$FragmentsSupplier.INSTANCE); // fragment instances

    public static final List getTitles(ActivationProgressQueryActivity activity) {
        return activity.titles;
    }

    public final List<Fragment> getFragments() {
        Lazy lazy = this.getFragments$delegate;
        KProperty lazyKProperty = $$delegatedProperties[0];
        return (List) lazy.getValue();
    }

    /**
     * A cached null counts as a miss, so that id is looked up again on the next call.
     */
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void readIntentExtras() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_activation_progress_query;
    }

    @Override
    public void setupAgentWeb() {
        TextView tvToolbarTitles = (TextView) _$_findCachedViewById(AppResources.tvToolbarTitle);
        if (tvToolbarTitles != null) {
            tvToolbarTitles.setText("激活进度查询");
        }
        // All view setup for this screen happens here, since initViews is empty.
        View findViewById = findViewById(R.id.mViewPager);
        Intrinsics.c(findViewById, "findViewById(R.id.mViewPager)");
        this.viewPager = (ViewPager) findViewById;
        View findViewById2 = findViewById(R.id.mTabLayout);
        Intrinsics.c(findViewById2, "findViewById(R.id.mTabLayout)");
        this.tabLayout = (TabLayout) findViewById2;
        ViewPager viewPager2 = this.viewPager;
        if (viewPager2 == null) {
            Intrinsics.k("mViewPager");
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.c(supportFragmentManager, "supportFragmentManager");
        viewPager2.setAdapter(new FragmentsAdapter(supportFragmentManager, getFragments()));
        // The limit equals the number of titles (2), which keeps both pages alive so switching
        // tabs does not recreate either fragment.
        viewPager2.setOffscreenPageLimit(titles.size());
        TabLayout tabLayout2 = this.tabLayout;
        if (tabLayout2 == null) {
            Intrinsics.k("mTabLayout");
        }
        ViewPager viewPager3 = this.viewPager;
        if (viewPager3 == null) {
            Intrinsics.k("mViewPager");
        }
        // Tab labels come from getPageTitle, so the pager's adapter must be set before this call.
        tabLayout2.setupWithViewPager(viewPager3);
        TabLayout tabLayout3 = this.tabLayout;
        if (tabLayout3 == null) {
            Intrinsics.k("mTabLayout");
        }
        if (tabLayout3 != null) {
            // Selecting a tab posts an event on the event bus for the pages to react to.
            TabLayout.OnTabSelectedListener listener = new ActivationProgressQueryActivity$TabSelectionListener();
            tabLayout3.a((TabLayout.OnTabSelectedListener) listener);
        }
    }
}
