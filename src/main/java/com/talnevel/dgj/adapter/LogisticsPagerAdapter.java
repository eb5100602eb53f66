/*
 * Serves a list of fragments to a view pager: the page count is the list size and each position
 * returns the fragment at that index.
 */
package com.talnevel.dgj.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public final class LogisticsPagerAdapter extends FragmentPagerAdapter {
   /**
    * This list must be set before the pager requests pages or a count.
    */
   public List<Fragment> fragments;

   @Override
   public Fragment getItem(int position) {
      return this.fragments.get(position);
   }

   @Override
   public int getCount() {
      return this.fragments.size();
   }

   protected LogisticsPagerAdapter(FragmentManager fragmentManager) {
      super(fragmentManager);
   }
}
