/*
 * Supplies a two-page pager with message fragments. Position 0 builds a TimelyMessageFragment and
 * position 1 an OfficialMessageFragment, each through its companion newInstance with a different
 * boolean flag. Page titles follow the same positions.
 */
package com.talnevel.dgj.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.talnevel.dgj.ui.business.user.message.tab.OfficialMessageFragment;
import com.talnevel.dgj.ui.business.user.message.tab.TimelyMessageFragment;

public final class MessagePagerAdapter extends FragmentPagerAdapter {
    public MessagePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return TimelyMessageFragment.Companion.newInstance(false);
            case 1:
                return OfficialMessageFragment.Companion.newInstance(true);
            default:
                // getCount returns 2, so the pager only asks for positions 0 and 1; adding a page
                // means changing getItem, getPageTitle and getCount together.
                throw new RuntimeException("fragment position error!");
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "即时消息";
            case 1:
                return "官方公告";
            default:
                return "";
        }
    }

    /**
     * Return the number of views available.
     */
    @Override
    public int getCount() {
        return 2;
    }
}
