/*
 * Fills each item_main_home_function row from a Feature: the drawable resource from getIcon goes
 * into the image view and getTitle goes into the text view. Null items are skipped, so the row
 * keeps whatever it showed before.
 */
package com.talnevel.dgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.entity.Feature;
import com.talnevel.sxzfzs.R;

import java.util.ArrayList;

public final class MainHomeFunctionAdapter extends BaseQuickAdapter<Feature, BaseViewHolder> {
    public MainHomeFunctionAdapter(ArrayList<Feature> data) {
        super(R.layout.item_main_home_function, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Feature feature) {
        if (feature != null) {
            if (baseViewHolder != null) {
                baseViewHolder.setImageResource(R.id.iv, feature.getIcon());
            }

            if (baseViewHolder != null) {
                baseViewHolder.setText(R.id.tv, feature.getTitle());
            }
        }
    }
}
