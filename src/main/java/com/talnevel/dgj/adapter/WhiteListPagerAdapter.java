/*
 * Builds a four-tab whitelist pager with an all tab and three tabs titled with counts. Each tab's
 * fragment is a WhiteListFragment created with its own status code. The counts are fixed at
 * construction and only appear in the titles; a null count prints as the word null.
 */
package com.talnevel.dgj.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.talnevel.dgj.ui.whitelist.WhiteListFragment;

public final class WhiteListPagerAdapter extends FragmentPagerAdapter {
    public final Integer reviewingCount;
    public final Integer whitelistCount;
    public final Integer nonWhitelistCount;

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title;
        switch (position) {
            case 0:
                title = "全部";
                break;
            case 1:
                // Tab order differs from field and constructor order. Constructing with 2, 5, 1
                // gives tab 1 白名单 with 5 and tab 2 审核中 with 2.
                title = "白名单\n" + this.whitelistCount;
                break;
            case 2:
                title = "审核中\n" + this.reviewingCount;
                break;
            case 3:
                title = "非白名单\n" + this.nonWhitelistCount;
                break;
            default:
                title = "";
        }

        return title;
    }

    @Override
    public Fragment getItem(int position) {
        WhiteListFragment fragment;
        switch (position) {
            case 0:
                // The all tab passes an empty code. Tab 1 passes "2", tab 2 passes "1" and tab 3
                // passes "3", so codes do not follow positions.
                fragment = WhiteListFragment.Companion.newInstance("", false);
                break;
            case 1:
                fragment = WhiteListFragment.Companion.newInstance("2", false);
                break;
            case 2:
                fragment = WhiteListFragment.Companion.newInstance("1", false);
                break;
            case 3:
                fragment = WhiteListFragment.Companion.newInstance("3", false);
                break;
            default:
                // Positions past 3 throw here, though getPageTitle returns an empty title for
                // them.
                throw new IllegalArgumentException("position error, incorrect fragment!");
        }

        return fragment;
    }

    public WhiteListPagerAdapter(FragmentManager fragmentManager, Integer reviewingCount, Integer whitelistCount, Integer nonWhitelistCount) {
        super(fragmentManager);
        this.reviewingCount = reviewingCount;
        this.whitelistCount = whitelistCount;
        this.nonWhitelistCount = nonWhitelistCount;
    }
}
