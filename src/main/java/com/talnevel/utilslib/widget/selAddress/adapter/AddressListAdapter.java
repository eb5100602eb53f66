/*
 * Serves a fixed list of pre-built page views to a ViewPager. Pages are attached when shown and
 * detached when destroyed, but they are never recreated.
 */
package com.talnevel.utilslib.widget.selAddress.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 地区选择的分页：每级一页（省、市、区、街道）
 */
public class AddressListAdapter extends PagerAdapter {
    /**
     * The adapter does not copy this list; getCount reads its current size.
     */
    private final List<View> views;

    public AddressListAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Adds the same instance each time, so a page view must not already belong to another
        // parent when it is attached.
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
