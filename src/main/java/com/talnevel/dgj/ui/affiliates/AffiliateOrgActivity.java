/*
 * Shows the affiliated-organisation screen. setupAgentWeb sets the centre title, and initViews
 * builds a local list of OrgInfoEntity entries and gives the rlAffiliateOrg container a click
 * listener that does nothing. Views are looked up through a lazily created id-to-view cache.
 */
package com.talnevel.dgj.ui.affiliates;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.attrs.ViewIds;

import com.talnevel.dgj.entity.response.OrgInfoEntity;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.sxzfzs.R;

import java.util.ArrayList;
import java.util.HashMap;

public final class AffiliateOrgActivity extends UenBaseActivity {
   /**
    * Maps view ids to found views; it is created on the first lookup.
    */
   public HashMap _$_findViewCache;

   @Override
   public int getLayoutId() {
      return R.layout.activity_affiliate_org;
   }

   @Override
   public void initViews() {
      ArrayList list = new ArrayList();
      list.add(new OrgInfoEntity("1", "掌柜宝PLUS", "12328773041823", "1", true));
      list.add(new OrgInfoEntity("2", "刷新支付", "12328773041823", "2", false));
      list.add(new OrgInfoEntity("1", "刷新支付", "12328773041823", "2", false));
      list.add(new OrgInfoEntity("1", "刷新支付", "12328773041823", "2", false));
      list.add(new OrgInfoEntity("1", "刷新支付", "12328773041823", "2", false));
      ((RelativeLayout)this._$_findCachedViewById(ViewIds.rlAffiliateOrg)).setOnClickListener(NoOpClickListener.INSTANCE);
   }

   @Override
   public void setupAgentWeb() {
      TextView tvCenter = (TextView)this._$_findCachedViewById(ViewIds.tvCenter);
      tvCenter.setText("关联机构");
   }

   @Override
   public void readIntentExtras() {
   }

   /**
    * On a cache miss, findViewById runs and its result is stored. A null result comes back as null
    * again on the next get, so the lookup simply repeats.
    */
   public View _$_findCachedViewById(int id) {
      if (this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View view = (View)this._$_findViewCache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         this._$_findViewCache.put(id, view);
      }

      return view;
   }
}
