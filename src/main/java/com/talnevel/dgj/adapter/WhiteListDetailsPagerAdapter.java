/*
 * Supplies a two-page whitelist pager in which the page title and the fragment are both chosen by
 * position. getCount bounds the positions the pager asks for, and each page's fragment is created
 * with a fixed code and a false flag.
 */
package com.talnevel.dgj.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.talnevel.dgj.ui.base.UenBaseFragment;
import com.talnevel.dgj.ui.whitelist.WhiteListApproveFragment;
import com.talnevel.dgj.ui.whitelist.WhiteListLevelFragment;

public final class WhiteListDetailsPagerAdapter extends FragmentPagerAdapter {

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title;
        switch (position) {
            case 0:
                title = "申请白名单";
                break;
            case 1:
                title = "白名单审批";
                break;
            default:
                // Out-of-range positions get an empty title, while getItem throws for the same
                // positions.
                title = "";
        }

        return title;
    }

    @Override
    public Fragment getItem(int position) {
        UenBaseFragment fragment;
        switch (position) {
            case 0:
                // FragmentPagerAdapter calls getItem only when the manager holds no fragment for
                // this position, so these arguments apply at first creation.
                fragment = WhiteListApproveFragment.Companion.newInstance("0", false);
                break;
            case 1:
                fragment = WhiteListLevelFragment.Companion.newInstance("1", false);
                break;
            default:
                throw new IllegalArgumentException("position error, incorrect fragment!");
        }

        return fragment;
    }

    public WhiteListDetailsPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
}
