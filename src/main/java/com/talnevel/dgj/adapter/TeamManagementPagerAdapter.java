/*
 * Supplies the two fixed pages of a team management pager. Position 0 is InstitutionsFragment
 * created with false and titled 机构. Position 1 is DirectlyFragment created with true and titled
 * 直营. getCount returns 2, and FragmentPagerAdapter only asks getItem for positions below that
 * count.
 */
package com.talnevel.dgj.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.talnevel.dgj.ui.base.UenBaseFragment;
import com.talnevel.dgj.ui.business.home.team.DirectlyFragment;
import com.talnevel.dgj.ui.business.home.team.InstitutionsFragment;

/**
 * 团队管理 适配器
 */
public final class TeamManagementPagerAdapter extends FragmentPagerAdapter {

    public TeamManagementPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        UenBaseFragment fragment;
        switch (position) {
            case 0:
                fragment = InstitutionsFragment.Companion.newInstance(false);
                break;
            case 1:
                fragment = DirectlyFragment.Companion.newInstance(true);
                break;
            // Any position other than 0 or 1 throws instead of returning a fragment.
            default:
                throw new RuntimeException("fragment position error!");
        }

        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title;
        switch (position) {
            case 0:
                title = "机构";
                break;
            case 1:
                title = "直营";
                break;
            // Out-of-range positions get an empty title rather than an exception.
            default:
                title = "";
        }

        return title;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
