/*
 * Hosts the activation progress screen: a ViewPager of two fragments with a TabLayout above it.
 * The fragment list is created once, on first read through a lazy delegate, and FragmentsAdapter
 * serves each page with the title at the same index in titles. setupAgentWeb sets the toolbar
 * title, binds the pager and tabs, and attaches the adapter. It also keeps both pages alive, links
 * the tabs to the pager and adds the listener that posts tab selections on EventBus.
 */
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

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
/**
 * 激活进度查询
 */

public final class ActivationProgressQueryActivity extends UenBaseActivity {
    /**
     * Reflection metadata for the lazy fragments property; getFragments reads the entry, but only
     * the Lazy supplies the list.
     */
    public static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ActivationProgressQueryActivity.class), "fragments",
            "getFragments()Ljava/util/List;"))};
    public HashMap viewCache;
    /**
     * Titles by page index; must stay in the same order as the supplier's fragments and be at
     * least as long.
     */
    public List<String> titles = CollectionsKt.listOf("直营", "机构"); // fragment names
    public ViewPager viewPager;
    public TabLayout tabLayout;

    /**
     * Pages come from a fixed list, and getCount follows that list, so titles needs at least as
     * many entries or getPageTitle goes out of range.
     */
    public final class FragmentsAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments;
        public FragmentsAdapter(FragmentManager fm, List<? extends Fragment> fms) {
            super(fm);
            Intrinsics.checkParameterIsNotNull(fm, "fm");
            Intrinsics.checkParameterIsNotNull(fms, "fms");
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
     * Created on the first getFragments call, and later calls return the same fragment instances.
     */
    public final Lazy getFragments$delegate = LazyKt.lazy(ActivationProgressQueryActivity$FragmentsSupplier.INSTANCE); // fragment instances

    public static final List getTitles(ActivationProgressQueryActivity activity) {
        return activity.titles;
    }

    public final List<Fragment> getFragments() {
        Lazy lazy = this.getFragments$delegate;
        KProperty lazyKProperty = $$delegatedProperties[0];
        return (List) lazy.getValue();
    }

    /**
     * Caches lookups by id in the activity's layout; a cached null is looked up again on the next
     * call.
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
        // The cached lookup returns null when the layout has no toolbar title view, hence the
        // check.
        TextView tvToolbarTitles = (TextView) _$_findCachedViewById(AppResources.tvToolbarTitle);
        if (tvToolbarTitles != null) {
            tvToolbarTitles.setText("激活进度查询");
        }
        View findViewById = findViewById(R.id.mViewPager);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById(R.id.mViewPager)");
        this.viewPager = (ViewPager) findViewById;
        View findViewById2 = findViewById(R.id.mTabLayout);
        Intrinsics.checkExpressionValueIsNotNull(findViewById2, "findViewById(R.id.mTabLayout)");
        this.tabLayout = (TabLayout) findViewById2;
        ViewPager viewPager2 = this.viewPager;
        if (viewPager2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewPager");
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "supportFragmentManager");
        // Calling getFragments here runs the lazy supplier, which creates both fragments.
        viewPager2.setAdapter(new FragmentsAdapter(supportFragmentManager, getFragments()));
        // With two titles the limit is 2, above the single neighbour a pager keeps by default, so
        // neither fragment's view is torn down when switching tabs.
        viewPager2.setOffscreenPageLimit(titles.size());
        TabLayout tabLayout2 = this.tabLayout;
        if (tabLayout2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTabLayout");
        }
        ViewPager viewPager3 = this.viewPager;
        if (viewPager3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewPager");
        }
        // Builds the tabs from the adapter's page titles and keeps tab selection and the current
        // page in step.
        tabLayout2.setupWithViewPager(viewPager3);
        TabLayout tabLayout3 = this.tabLayout;
        if (tabLayout3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTabLayout");
        }
        if (tabLayout3 != null) {
            // Each selection, by tap or by swiping the pager, posts its position through this
            // listener.
            TabLayout.OnTabSelectedListener listener = new ActivationProgressQueryActivity$TabSelectionListener();
            tabLayout3.addOnTabSelectedListener((TabLayout.OnTabSelectedListener) listener);
        }
    }
}
