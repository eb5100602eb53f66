/*
 * Builds each terminal shop card on the home screen. It sets the device type name, the price after
 * a fixed prefix character and the inventory after a label prefix. It shows a sold-out overlay
 * based on the data status. Last, it loads a product image whose URL is the API base URL joined to
 * the item's picture path; all text is set before that load starts.
 */
package com.talnevel.dgj.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;

import logging.Logger;

import app.ui.helpers.ContextExtKt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.entity.response.HomeTerminalShopInfo;
import com.talnevel.sxzfzs.R;

import config.ApiUrls;

public final class HomeTerminalShopAdapter extends BaseQuickAdapter<HomeTerminalShopInfo, BaseViewHolder> {
   @Override
   public void convert(BaseViewHolder helper, HomeTerminalShopInfo item) {
      if (helper != null) {
         helper.setText(R.id.tvTerminalShopName, item != null ? item.getDeviceTypeName() : null);
      }

      if (helper != null) {
         StringBuilder priceText = new StringBuilder();
         // The fixed prefix character goes before the price, so a price of 99.5 displays as that
         // character followed by "99.5".
         priceText.append('\uffe5');
         Double devicePrice;
         if (item != null) {
            devicePrice = item.getDevicePrice();
         } else {
            devicePrice = null;
         }

         helper.setText(R.id.tvTerminalShopPrice, priceText.append(devicePrice).toString());
      }

      if (helper != null) {
         // The stock value from getStorehouse is appended after a fixed label prefix.
         helper.setText(R.id.tvTerminalShopInventory, (new StringBuilder()).append("\u5e93\u5b58:").append(item != null ? item.getStorehouse() : null).toString());
      }

      // Only a data status of "0" shows the sold-out overlay; any other value hides
      // it.
      boolean soldOut = "0".equals(item != null ? item.getDataStatus() : null);
      if (helper != null) {
         FrameLayout flSoldOut = (FrameLayout)helper.getView(R.id.flSoldOut);
         if (flSoldOut != null) {
            // 0 is View.VISIBLE and 8 is View.GONE.
            flSoldOut.setVisibility(soldOut ? 0 : 8);
         }
      }

      // The picture URL is treated as a path relative to the API base URL. The full address is
      // logged under the "ImageUrl" tag before loading.
      String ImageUrl = (new StringBuilder()).append(ApiUrls.getBaseUrl()).append(item != null ? item.getPictureUrl() : null).toString();
      Logger.info("ImageUrl", "imageUrl = " + ImageUrl);
      ImageView ivTerminalShopImg;
      if (helper != null) {
         ivTerminalShopImg = (ImageView)helper.getView(R.id.ivTerminalShopImg);
      } else {
         ivTerminalShopImg = null;
      }

      if (ivTerminalShopImg != null) {
         ContextExtKt.loadImageUrl(ivTerminalShopImg, ImageUrl);
      }

   }

   protected HomeTerminalShopAdapter() {
      super(R.layout.item_home_terminal_shop);
   }
}
