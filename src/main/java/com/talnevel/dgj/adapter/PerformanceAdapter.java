/*
 * Supplies a three-page pager of performance data fragments. All pages share the tab type given at
 * construction and differ only in their page index, 0 to 2.
 */
package com.talnevel.dgj.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import logging.Logger;

import com.talnevel.dgj.ui.main.performance.PerformanceDataFragment;

public final class PerformanceAdapter extends FragmentPagerAdapter {

    public final int tabType;

    public PerformanceAdapter(FragmentManager fm, int tabType) {
        super(fm);
        this.tabType = tabType;
    }

    @Override
    public Fragment getItem(int position) {
        Logger.log("PerformanceAdapter", "position = " + position);
        PerformanceDataFragment fragment;
        // Each position passes through unchanged as the fragment's second argument. For example,
        // position 1 with tabType 2 yields newInstance(2, 1).
        switch (position) {
            case 0:
                fragment = PerformanceDataFragment.Companion.newInstance(tabType, 0);
                break;
            case 1:
                fragment = PerformanceDataFragment.Companion.newInstance(tabType, 1);
                break;
            case 2:
                fragment = PerformanceDataFragment.Companion.newInstance(tabType, 2);
                break;
            default:
                throw new RuntimeException("fragment position error!");
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Must equal the number of cases above, or the pager asks for a position that throws.
        return 3;
    }

}
