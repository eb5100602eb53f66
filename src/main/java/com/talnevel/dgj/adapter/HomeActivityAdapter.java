/*
 * Shows banner advertising images on the home screen. Each row loads the item's image URL with
 * Picasso, rounds the image's corners and puts it into the activity image view.
 */
package com.talnevel.dgj.adapter;

import android.content.Context;
import android.widget.ImageView;

import app.image.RoundCornerTransformation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.talnevel.dgj.entity.response.BannerAdvertisingResponse;
import com.talnevel.sxzfzs.R;

import app.util.DimensionUtils;
public final class HomeActivityAdapter extends BaseQuickAdapter<BannerAdvertisingResponse, BaseViewHolder> {
   @Override
   public void convert(BaseViewHolder helper, BannerAdvertisingResponse item) {
      // Null items are skipped, so no image load is started for that row.
      if (item != null) {
         RequestCreator request = Picasso.get().load(item.getImgUrl());

         Context context = this.mContext;
         // The corner radius is the dp_8 dimension converted to pixels for the adapter's context,
         // so it scales with screen density.
         int radius = DimensionUtils.getDimensionPixelSize(context, R.dimen.dp_8);
         request.transform(new RoundCornerTransformation(context, radius)).into(helper != null ? (ImageView)helper.getView(R.id.ivActivity) : null);
      }

   }

   protected HomeActivityAdapter() {
      super(R.layout.item_home_activity);
   }
}
