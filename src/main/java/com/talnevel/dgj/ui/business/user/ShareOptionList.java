/*
 * ArrayList of share targets, filled by the constructor with album, chat-friend and moments items.
 * The Object overloads of contains, indexOf, lastIndexOf and remove return false or -1 for
 * anything that is not a ServiceItem and otherwise use ArrayList. size goes through count to the
 * ArrayList size.
 */
package com.talnevel.dgj.ui.business.user;

import app.model.ServiceItem;

import com.talnevel.sxzfzs.R;

import java.util.ArrayList;

import share.ImageInfo;

public final class ShareOptionList extends ArrayList<ServiceItem> {


   public boolean containsOption(ServiceItem item) {
      return super.contains(item);
   }

   public int count() {
      return super.size();
   }

   @Override
   public final boolean contains(Object obj) {
      // Example: contains("x") returns false without scanning the list.
      return obj instanceof ServiceItem ? this.containsOption((ServiceItem)obj) : false;
   }

   public int indexOfOption(ServiceItem item) {
      return super.indexOf(item);
   }

   @Override
   public final int indexOf(Object obj) {
      return obj instanceof ServiceItem ? this.indexOfOption((ServiceItem)obj) : -1;
   }

   public int lastIndexOfOption(ServiceItem item) {
      return super.lastIndexOf(item);
   }

   public boolean removeOption(ServiceItem item) {
      return super.remove(item);
   }

   @Override
   public final int lastIndexOf(Object obj) {
      return obj instanceof ServiceItem ? this.lastIndexOfOption((ServiceItem)obj) : -1;
   }

   @Override
   public final boolean remove(Object obj) {
      // Only removal by value is narrowed; remove(int) by index is inherited unchanged.
      return obj instanceof ServiceItem ? this.removeOption((ServiceItem)obj) : false;
   }

   @Override
   public final int size() {
      return this.count();
   }

   public ShareOptionList() {
      // Index 0 is the album, the item whose ImageInfo.ALBUM the share listener checks; indexes 1
      // and 2 are the friends and moments items.
      this.add(new ServiceItem(R.drawable.pa_photo_album, "相册", ImageInfo.ALBUM));
      this.add(new ServiceItem(R.drawable.pa_we_chat, "微信好友", ImageInfo.WECHAT));
      this.add(new ServiceItem(R.drawable.pa_we_chat_moments, "朋友圈", ImageInfo.WECHATMOMENT));
   }
}
