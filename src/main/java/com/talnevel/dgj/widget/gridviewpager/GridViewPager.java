/*
 * Splits a list of maps into pages and shows each page as a GridView built from a SimpleAdapter.
 * bindData must be called first: it stores the list, item layout, key/id mapping and click
 * listener, then installs the adapter. The adapter reads these fields each time it builds a page.
 * Each page wraps a subList view of its slice of the list. Tap positions are shifted back to
 * positions in the whole list. After the list changes, notifyDataChanged rebuilds every page.
 */
package com.talnevel.dgj.widget.gridviewpager;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * Pages of a grid: each page shows PAGE_SIZE items in COLUMNS columns. Item i binds the value
 * under keys[k] to the view ids[k] of the item layout (text to a TextView, a resource id to an
 * ImageView). A tap reports the item's position in the whole list.
 */
public class GridViewPager extends ViewPager {

    public interface OnItemClickListener {
        void onClick(int position);
    }

    /**
     * Page capacity is 8 items laid out in 4 columns, which gives two rows per page.
     */
    private static final int PAGE_SIZE = 8;
    private static final int COLUMNS = 4;

    private List<? extends Map<String, ?>> data;
    private int itemLayout;
    private String[] keys;
    private int[] ids;
    private OnItemClickListener listener;

    public GridViewPager(Context context) {
        super(context);
    }

    public GridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must run before the pager is shown, because the adapter reads `data` without a null check.
     * keys and ids are paired by index, as SimpleAdapter requires.
     */
    public void bindData(FragmentManager fragmentManager, List<? extends Map<String, ?>> data, int itemLayout,
                         String[] keys, int[] ids, OnItemClickListener listener) {
        this.data = data;
        this.itemLayout = itemLayout;
        this.keys = keys;
        this.ids = ids;
        this.listener = listener;
        // A new adapter is installed on each call, so rebinding replaces all pages and their
        // contents.
        setAdapter(new GridPagerAdapter());
    }

    /**
     * Does nothing until bindData has installed an adapter.
     */
    public void notifyDataChanged() {
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    private final class GridPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Ceiling division: 17 items give (17 + 7) / 8 = 3 pages, and an empty list gives 0
            // pages.
            return (data.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int page) {
            // Index of this page's first item in the whole list, for example 16 for page 2. The
            // click handler below captures it.
            final int first = page * PAGE_SIZE;
            GridView grid = new GridView(getContext());
            grid.setNumColumns(COLUMNS);
            // The last page may be shorter. With 17 items, page 2 covers subList(16, 17), a single
            // item.
            grid.setAdapter(new SimpleAdapter(getContext(), data.subList(first, Math.min(first + PAGE_SIZE, data.size())),
                    itemLayout, keys, ids));
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (listener != null) {
                        // Converts the grid-local position to a position in the whole list.
                        // Tapping the third cell of page 1 reports 8 + 2 = 10.
                        listener.onClick(first + position);
                    }
                }
            });
            container.addView(grid);
            return grid;
        }

        @Override
        public void destroyItem(ViewGroup container, int page, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager destroy and recreate every page on
            // notifyDataSetChanged, so new data in `data` becomes visible.
            return POSITION_NONE;
        }
    }
}
