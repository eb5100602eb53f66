/*
 * Binds InstitutionsItem rows in item_org_recyclerview. It fills the name and number, chooses a
 * status badge from chooseFlag and orgStatus, and picks an org-type icon by odName that is
 * coloured when orgStatus is "1" and grey otherwise. Each step checks for a null helper or item.
 */
package com.talnevel.dgj.ui.affiliates;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.entity.response.InstitutionsItem;
import com.talnevel.sxzfzs.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class OrgListAdapter extends BaseQuickAdapter<InstitutionsItem, BaseViewHolder> {
   @Override
   public void convert(BaseViewHolder helper, InstitutionsItem item) {
      String odName = null;
      if (helper != null) {
         helper.setText(R.id.orgName, item != null ? item.getOrgName() : null);
      }

      if (helper != null) {
         helper.setText(R.id.orgNumber, item != null ? item.getOrgNo() : null);
      }

      ImageView ivSelected;
      if (helper != null) {
         ivSelected = (ImageView)helper.getView(R.id.iv_selected);
      } else {
         ivSelected = null;
      }

      // Status order: chooseFlag "1" wins, showing the selected icon and hiding the limited label.
      // Otherwise orgStatus "0" shows the limited label and icon, and any other case hides the
      // whole status row. For example, chooseFlag "1" with orgStatus "0" still shows as selected.
      if (Intrinsics.areEqual(item != null ? item.getChooseFlag() : null, "1")) {
         if (helper != null) {
            helper.setVisible(R.id.llStatus, true);
         }

         if (helper != null) {
            helper.setVisible(R.id.tv_limited, false);
         }

         if (ivSelected != null) {
            ivSelected.setImageResource(R.drawable.ic_selected);
         }
      } else if (Intrinsics.areEqual(item != null ? item.getOrgStatus() : null, "0")) {
         if (helper != null) {
            helper.setVisible(R.id.llStatus, true);
         }

         if (helper != null) {
            helper.setVisible(R.id.tv_limited, true);
         }

         if (ivSelected != null) {
            ivSelected.setImageResource(R.drawable.ic_limit);
         }
      } else if (helper != null) {
         helper.setVisible(R.id.llStatus, false);
      }

      // odName is non-null only when item is non-null, so the item calls inside the switch cannot
      // hit a null item.
      if (item != null) {
         odName = item.getOdName();
      }

      // A null odName skips the icon step entirely, and unmatched names set no background.
      if (odName != null) {
         // Grey fallback shared by "sxzf" and "sxzfm"; the other types have their own grey
         // drawables.
         int grayIcon = R.drawable.ic_org_sxzfmpos_gray;
         // The switch dispatches on hashCode, and each case confirms with equals, so a hash
         // collision cannot apply the wrong icon.
         switch(odName.hashCode()) {
         case -888056398:
            if (odName.equals("sxzfmn") && helper != null) {
               helper.setBackgroundRes(R.id.ivOrgType,
                       Intrinsics.areEqual(item.getOrgStatus(), "1") ? R.drawable.ic_org_sxzfmini
                       : R.drawable.ic_org_top_sxzfmini_gray);
            }
            break;
         case 3545169:
            if (odName.equals("sxzf") && helper != null) {
               helper.setBackgroundRes(R.id.ivOrgType,
                       Intrinsics.areEqual(item.getOrgStatus(), "1") ? R.drawable.ic_org_sxzf : grayIcon);
            }
            break;
         case 109900348:
            if (odName.equals("sxzfm") && helper != null) {
               helper.setBackgroundRes(R.id.ivOrgType,
                       Intrinsics.areEqual(item.getOrgStatus(), "1") ? R.drawable.ic_org_sxzfmpos : grayIcon);
            }
            break;
         case 109900351:
            if (odName.equals("sxzfp") && helper != null) {
               helper.setBackgroundRes(R.id.ivOrgType,
                       Intrinsics.areEqual(item.getOrgStatus(), "1") ? R.drawable.ic_org_top_sxzfp
                       : R.drawable.ic_org_top_sxzfp_gray);
            }
            break;
         case 1276472997:
            if (odName.equals("sxzfsktp") && helper != null) {
               helper.setBackgroundRes(R.id.ivOrgType,
                       Intrinsics.areEqual(item.getOrgStatus(), "1") ? R.drawable.ic_org_sxzfsktp
                       : R.drawable.ic_org_top_sxzfsktp_gray);
            }
            break;
         case 1276677132:
            if (odName.equals("sxzfzgbp") && helper != null) {
               helper.setBackgroundRes(R.id.ivOrgType,
                       Intrinsics.areEqual(item.getOrgStatus(), "1") ? R.drawable.ic_org_zgbplus
                       : R.drawable.ic_org_top_zgbplus_gray);
            }
            break;
         default:
            break;
         }
      }

   }

   /**
    * Passes the row layout and the backing list to BaseQuickAdapter, which calls convert for each
    * item.
    */
   public OrgListAdapter(ArrayList<InstitutionsItem> data) {
      super(R.layout.item_org_recyclerview, data);
   }
}
