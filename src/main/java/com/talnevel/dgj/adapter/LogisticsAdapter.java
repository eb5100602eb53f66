/*
 * Renders logistics tracking steps. Each row shows the step text and, when a time exists, that
 * time split into a month-day part and an hour-minute part. The timeline dot and the connecting
 * line are then styled by the row's adapter position.
 */
package com.talnevel.dgj.adapter;

import logging.Logger;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.entity.response.Trajectory;
import com.talnevel.sxzfzs.R;

import java.util.ArrayList;

import com.talnevel.dgj.util.DateUtils;

import android.text.TextUtils;

public final class LogisticsAdapter extends BaseQuickAdapter<Trajectory, BaseViewHolder> {
   /**
    * This list must be assigned before rows bind, because its size decides which row counts as the
    * last one.
    */
   public ArrayList<Trajectory> trajectories;

   @Override
   public void convert(BaseViewHolder helper, Trajectory item) {
      if (item != null) {
         if (helper != null) {
            helper.setText(R.id.tvContent, item.getContext());
         }

         // A null or empty time leaves both date fields as they were.
         if (!TextUtils.isEmpty(item.getTime())) {
            if (helper != null) {
               helper.setText(R.id.tvMonthOrDay, DateUtils.formatDate(item.getTime(), "yyyy-MM-dd HH:mm:ss", "MM-dd"));
            }

            if (helper != null) {
               helper.setText(R.id.tvWhenOrPoints, DateUtils.formatDate(item.getTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm"));
            }
         }

         Logger.debug("LogisticsAdapter", (new StringBuilder()).append("position=").append(helper != null ? Integer.valueOf(helper.getLayoutPosition()) : null).toString());
         if (helper != null && helper.getAdapterPosition() == 1) {
            // Only adapter position 1 gets the selected dot; every other position gets the default
            // one.
            helper.setBackgroundRes(R.id.viewLineLogistics, R.drawable.shape_logistics_selected_round);
         } else if (helper != null) {
            helper.setBackgroundRes(R.id.viewLineLogistics, R.drawable.shape_logistics_default_round);
         }

         // A position equal to the trajectory count is treated as the final row. For example, with
         // three trajectories the row at position 3 hides its downward line. setVisible(false)
         // keeps the view's space rather than removing it.
         if (helper != null && helper.getAdapterPosition() == this.trajectories.size()) {
            helper.setVisible(R.id.viewDown, false);
         } else if (helper != null) {
            helper.setVisible(R.id.viewDown, true);
         }
      }

   }

   protected LogisticsAdapter() {
      super(R.layout.item_logistics);
   }
}
