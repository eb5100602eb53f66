/*
 * Sorts institution entries held in a SortedList and reports list changes to the RecyclerView
 * adapter given to the constructor. Two entries are the same item when their org ids match and
 * have the same contents when their org names match; compare orders them by the first letter of
 * the org name.
 */
package com.talnevel.dgj.ui.institutions;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.util.SortedListAdapterCallback;

import com.talnevel.dgj.entity.response.MyInstitutionResponse;

import kotlin.jvm.internal.Intrinsics;

public final class SortedInstitutionCallback extends SortedListAdapterCallback<MyInstitutionResponse> {
  @Override
  public boolean areItemsTheSame(MyInstitutionResponse item1, MyInstitutionResponse item2) {
    // Any null item makes the two count as different items.
    if (item1 != null && item2 != null) {
      return Intrinsics.areEqual(item1.getOrgId(), item2.getOrgId());
    }
    return false;
  }

  @Override
  public boolean areContentsTheSame(MyInstitutionResponse oldItem, MyInstitutionResponse newItem) {
    // Two null items, or two items whose names are both null, count as unchanged.
    return Intrinsics.areEqual(oldItem != null ? oldItem.getOrgName() : null, newItem != null ? newItem.getOrgName() : null);
  }

  // Entries without a first letter come first and entries under "#" come after the lettered ones.
  @Override
  public int compare(MyInstitutionResponse o1, MyInstitutionResponse o2) {
    int result = 0;
    if (o1 != null || o2 != null) {
      // Both entries null, or neither having a first letter, compares as 0.
      if ((o1 != null ? o1.getOrgNameFirstLetter() : null) != null || (o2 != null ? o2.getOrgNameFirstLetter() : null) != null) {
         if ((o1 != null ? o1.getOrgNameFirstLetter() : null) == null) {
            return -1;
         }

         if ((o2 != null ? o2.getOrgNameFirstLetter() : null) == null) {
            return 1;
         }

         if (!Intrinsics.areEqual(o1.getOrgNameFirstLetter(), "#") && !Intrinsics.areEqual(o2.getOrgNameFirstLetter(), "#")) {
            String letter1 = o1.getOrgNameFirstLetter();
            if (letter1 == null) {
               Intrinsics.throwNpe();
            }

            String letter2 = o2.getOrgNameFirstLetter();
            if (letter2 == null) {
               Intrinsics.throwNpe();
            }

            // Plain String order, e.g. "A" against "C" gives -2.
            return letter1.compareTo(letter2);
         }

         // Here at least one letter is "#": "B" against "#" gives -1, "#" against "B" gives 1, and
         // two "#" give 0.
         if (!Intrinsics.areEqual(o1.getOrgNameFirstLetter(), "#")) {
            return -1;
         }

         if (!Intrinsics.areEqual(o2.getOrgNameFirstLetter(), "#")) {
            result = 1;
         }

         return result;
      }
   }

    return 0;
  }

  public SortedInstitutionCallback(RecyclerView.Adapter adapter) {
    super(adapter);
  }
}
