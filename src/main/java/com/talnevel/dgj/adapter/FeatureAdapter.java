/*
 * Binds Feature items to the item_feature row layout. Each row gets the item's title in the name
 * text view and the item's icon resource id in the icon image view.
 */
package com.talnevel.dgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.entity.Feature;
import com.talnevel.sxzfzs.R;

public final class FeatureAdapter extends BaseQuickAdapter<Feature, BaseViewHolder> {
   @Override
   public void convert(BaseViewHolder helper, Feature item) {
      if (helper != null) {
         helper.setText(R.id.tvName, item != null ? item.getTitle() : null);
      }

      if (helper != null) {
         Integer icon;
         if (item != null) {
            icon = item.getIcon();
         } else {
            icon = null;
         }

         // The icon arrives as a boxed Integer and is unboxed here for setImageResource.
         helper.setImageResource(R.id.ivIcon, icon.intValue());
      }

   }

   protected FeatureAdapter() {
      super(R.layout.item_feature);
   }
}
