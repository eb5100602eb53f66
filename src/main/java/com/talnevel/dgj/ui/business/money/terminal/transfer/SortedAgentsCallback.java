/*
 * Supplies the rules a sorted list of transfer agents uses, and passes the resulting change
 * notifications to the given adapter through the base callback. Two agents count as the same item
 * when their org ids match. They count as unchanged when their org names match. They are ordered
 * by the first letter of the org name.
 */
package com.talnevel.dgj.ui.business.money.terminal.transfer;

import android.support.v7.widget.util.SortedListAdapterCallback;

import com.talnevel.dgj.adapter.TransferObjectAdapter;
import com.talnevel.dgj.entity.response.TransferAgentsResponse;

import kotlin.jvm.internal.Intrinsics;

public final class SortedAgentsCallback extends SortedListAdapterCallback<TransferAgentsResponse> {
    
    public SortedAgentsCallback(TransferObjectAdapter adapter) {
        super(adapter);
    }
    
    @Override
    public boolean areContentsTheSame(TransferAgentsResponse oldItem, TransferAgentsResponse newItem) {
        // Only the org names are compared, and two null items count as equal. A change to any
        // other field therefore does not count as changed content.
        String oldName = oldItem != null ? oldItem.getOrgName() : null;
        String newName = newItem != null ? newItem.getOrgName() : null;
        return Intrinsics.areEqual(oldName, newName);
    }
    
    @Override
    public boolean areItemsTheSame(TransferAgentsResponse item1, TransferAgentsResponse item2) {
        // A null item never matches anything, not even another null.
        if (item1 != null && item2 != null) {
            return Intrinsics.areEqual(item1.getOrgId(), item2.getOrgId());
        }
        return false;
    }
    
    // Items without a first letter come first, "#" entries are sorted last
    @Override
    public int compare(TransferAgentsResponse o1, TransferAgentsResponse o2) {
        if (o1 == null && o2 == null) return 0;
        // When neither side has a first letter, including when one item is null, this block is
        // skipped and the pair ranks equal.
        if ((o1 != null ? o1.getOrgNameFirstLetter() : null) != null || (o2 != null ? o2.getOrgNameFirstLetter() : null) != null) {
            if (o1 == null || o1.getOrgNameFirstLetter() == null) return -1;
            if (o2 == null || o2.getOrgNameFirstLetter() == null) return 1;
            // For example, "#" against "B" gives 1, "B" against "#" gives -1, and "#" against "#"
            // gives 0.
            if (Intrinsics.areEqual(o1.getOrgNameFirstLetter(), "#") || Intrinsics.areEqual(o2.getOrgNameFirstLetter(), "#")) {
                if (Intrinsics.areEqual(o1.getOrgNameFirstLetter(), "#")) {
                    return !Intrinsics.areEqual(o2.getOrgNameFirstLetter(), "#") ? 1 : 0;
                }
                return -1;
            } else {
                String firstLetter1 = o1.getOrgNameFirstLetter();
                if (firstLetter1 == null) {
                    Intrinsics.throwNpe();
                }
                String firstLetter2 = o2.getOrgNameFirstLetter();
                if (firstLetter2 == null) {
                    Intrinsics.throwNpe();
                }
                // This is a plain case-sensitive String comparison, so "A" against "C" gives a
                // negative result.
                return firstLetter1.compareTo(firstLetter2);
            }
        }
        return 0;
    }
}
