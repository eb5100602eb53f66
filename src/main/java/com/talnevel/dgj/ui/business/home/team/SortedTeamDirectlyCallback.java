/*
 * Tells a SortedList how to order and compare team entries. Entries are sorted by the first letter
 * of the user name: entries with no letter come first, "#" comes last, and the other letters
 * follow string order. Two entries are the same item when their orgIds match, and have the same
 * content when their orgNames match.
 */
package com.talnevel.dgj.ui.business.home.team;

import android.support.v7.widget.util.SortedListAdapterCallback;

import com.talnevel.dgj.adapter.TeamDirectlyAdapter;
import com.talnevel.dgj.entity.response.TeamDirectlyResponse;

import kotlin.jvm.internal.Intrinsics;

/**
 * 团队直营列表排序回调。
 */
public final class SortedTeamDirectlyCallback extends SortedListAdapterCallback<TeamDirectlyResponse> {

    @Override
    public boolean areContentsTheSame(TeamDirectlyResponse oldItem, TeamDirectlyResponse newItem) {
        // A null item counts as a null name, so two null items have the same content.
        String oldName = oldItem != null ? oldItem.getOrgName() : null;
        String newName = newItem != null ? newItem.getOrgName() : null;
        return Intrinsics.areEqual(oldName, newName);
    }

    @Override
    public boolean areItemsTheSame(TeamDirectlyResponse item1, TeamDirectlyResponse item2) {
        // A null on either side is never the same item, even when both are null.
        if (item1 != null && item2 != null) {
            String orgId1 = item1.getOrgId();
            String orgId2 = item2.getOrgId();
            return Intrinsics.areEqual(orgId1, orgId2);
        } else {
            return false;
        }
    }

    @Override
    public int compare(TeamDirectlyResponse item1, TeamDirectlyResponse item2) {
        // Examples: a null letter against "A" gives -1, "A" against "#" gives -1, "#" against "#"
        // gives 0, and "B" against "C" gives a negative String.compareTo result.
        if (item1 == null && item2 == null) {
            return 0;
        } else if ((item1 != null ? item1.getUserNameFirstLetter() : null) == null
                && (item2 != null ? item2.getUserNameFirstLetter() : null) == null) {
            return 0;
        } else if ((item1 != null ? item1.getUserNameFirstLetter() : null) == null) {
            return -1;
        } else if ((item2 != null ? item2.getUserNameFirstLetter() : null) == null) {
            return 1;
        } else {
            if (!Intrinsics.areEqual(item1.getUserNameFirstLetter(), "#") && !Intrinsics.areEqual(item2.getUserNameFirstLetter(), "#")) {
                String firstLetter1 = item1.getUserNameFirstLetter();
                if (firstLetter1 == null) {
                    Intrinsics.throwNpe();
                }

                String firstLetter2 = item2.getUserNameFirstLetter();
                if (firstLetter2 == null) {
                    Intrinsics.throwNpe();
                }

                return firstLetter1.compareTo(firstLetter2);
            } else {
                return !Intrinsics.areEqual(item1.getUserNameFirstLetter(), "#") ? -1 : (!Intrinsics.areEqual(item2.getUserNameFirstLetter(), "#") ? 1 : 0);
            }
        }
    }

    /**
     * The adapter is given to the base callback, which forwards the SortedList's insert, remove,
     * move and change notifications to it.
     */
    public SortedTeamDirectlyCallback(TeamDirectlyAdapter adapter) {
        super(adapter);
        Intrinsics.checkParameterIsNotNull(adapter, "adapter");
    }
}
