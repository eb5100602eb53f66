/*
 * Builds a four-tab whitelist approval pager whose tabs 1 to 3 show a count under the title. Each
 * tab's fragment is a WhiteListFragment created with its own status code: "0", "4", "5" or "6".
 * The counts are fixed when the adapter is constructed and only feed the titles.
 */
package com.talnevel.dgj.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.talnevel.dgj.ui.whitelist.WhiteListFragment;

public final class WhiteListLevelPagerAdapter extends FragmentPagerAdapter {
    /**
     * Counts are nullable and appended as they are, so a null prints as the word null.
     */
    public final Integer pendingCount;
    public final Integer reviewingCount;
    public final Integer failedCount;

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
                // Example: pendingCount 3 gives 待审批 with 3 on the next line.
                title = "待审批\n" + this.pendingCount;
                break;
            case 2:
                title = "审批中\n" + this.reviewingCount;
                break;
            case 3:
                title = "审批失败\n" + this.failedCount;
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
                // Codes do not follow tab positions: tab 1 passes "4", tab 2 passes "5" and tab 3
                // passes "6".
                fragment = WhiteListFragment.Companion.newInstance("0", false);
                break;
            case 1:
                fragment = WhiteListFragment.Companion.newInstance("4", false);
                break;
            case 2:
                fragment = WhiteListFragment.Companion.newInstance("5", false);
                break;
            case 3:
                fragment = WhiteListFragment.Companion.newInstance("6", false);
                break;
            default:
                throw new IllegalArgumentException("position error, incorrect fragment!");
        }

        return fragment;
    }

    /**
     * The fields are final, so new counts need a new adapter.
     */
    public WhiteListLevelPagerAdapter(FragmentManager fragmentManager, Integer pendingCount, Integer reviewingCount, Integer failedCount) {
        super(fragmentManager);
        this.pendingCount = pendingCount;
        this.reviewingCount = reviewingCount;
        this.failedCount = failedCount;
    }
}
