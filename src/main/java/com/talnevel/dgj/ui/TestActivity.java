/*
 * Test screen that fills a GridViewPager with ten sample items. Each item maps "iv" to a fixed
 * string and "tv" to a label from "test 1" to "test 10". The key array and the view id array are
 * passed in matching order. Tapping the add view inserts an item at the front and refreshes the
 * pager, a grid tap shows the clicked position in a toast, and views are found through an
 * id-to-view cache.
 */
package com.talnevel.dgj.ui;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.widget.gridviewpager.GridViewPager;
import com.talnevel.sxzfzs.R;

import app.ui.attrs.ViewIds;

import java.util.ArrayList;
import java.util.HashMap;

public final class TestActivity extends UenBaseActivity implements GridViewPager.OnItemClickListener {

    public HashMap _$_findViewCache;
    public final ArrayList<HashMap<String, String>> items = new ArrayList<>();

    @Override
    public void setupAgentWeb() {
        int[] ids = {R.id.ivItem, R.id.tvItem};
        String[] keys = {"iv", "tv"};
        // Runs from 1 to 10 inclusive, so the labels read "test 1" to "test 10".
        for (int i = 1; i <= 10; i++) {
            HashMap<String, String> map = new HashMap<>();
            map.put("iv", "2131558406");
            map.put("tv", "test " + i);
            items.add(map);
        }
        ((GridViewPager) findViewCached(ViewIds.gridViewPager)).bindData(getSupportFragmentManager(), items, R.layout.item_simple_grid, keys, ids, this);
        ((TextView) findViewCached(ViewIds.tvAddItem)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                HashMap<String, String> map = new HashMap<>();
                map.put(keys[0], "2131558406");
                map.put(keys[1], "test hhh");
                // Adds to the same list object that was passed to bindData, then asks the pager to
                // refresh with notifyDataChanged.
                getItems().add(0, map);
                ((GridViewPager) findViewCached(ViewIds.gridViewPager)).notifyDataChanged();
            }
        });
    }

    public final ArrayList<HashMap<String, String>> getItems() {
        return items;
    }


    @Override
    public int getLayoutId() {
        return R.layout.test_activity;
    }

    @Override
    public void readIntentExtras() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void onClick(int position) {
        // Shows the position the pager reports, for example "click 3" for position 3.
        Toast toast = Toast
                .makeText(this, "click " + position, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * The first lookup of an id calls findViewById and stores the result; a null result is stored
     * too, but it counts as missing, so the next call looks it up again.
     */
    public View findViewCached(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(id, view);
        }
        return view;
    }
}
