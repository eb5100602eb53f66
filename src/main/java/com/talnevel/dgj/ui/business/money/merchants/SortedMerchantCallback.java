/*
 * Orders merchants for a SortedList bound to the adapter and tells it when two entries are the
 * same row or have changed. Names with no first letter come first, then letters in
 * String.compareTo order, then "#". For example, null, "A", "B", "#".
 */
package com.talnevel.dgj.ui.business.money.merchants;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.util.SortedListAdapterCallback;

import com.talnevel.dgj.entity.response.MyMerchantResponse;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps merchants ordered by the first letter of their name, "#" after the letters; a merchant is
 * the same row when its shopId is.
 */
public final class SortedMerchantCallback extends SortedListAdapterCallback<MyMerchantResponse> {

    public SortedMerchantCallback(RecyclerView.Adapter adapter) {
        super(adapter);
    }

    @Override
    public int compare(MyMerchantResponse o1, MyMerchantResponse o2) {
        String letter1 = o1.getShopNameFirstLetter();
        String letter2 = o2.getShopNameFirstLetter();
        if (letter1 == null || letter2 == null) {
            // Nulls are settled first so compareTo is never called on a null letter.
            return letter1 == null ? (letter2 == null ? 0 : -1) : 1;
        }
        if ("#".equals(letter1) || "#".equals(letter2)) {
            return "#".equals(letter1) ? ("#".equals(letter2) ? 0 : 1) : -1;
        }
        return letter1.compareTo(letter2);
    }

    @Override
    public boolean areContentsTheSame(MyMerchantResponse oldItem, MyMerchantResponse newItem) {
        // Only the name counts, so a change in any other field does not mark the row as changed.
        return Intrinsics.areEqual(oldItem.getShopName(), newItem.getShopName());
    }

    @Override
    public boolean areItemsTheSame(MyMerchantResponse item1, MyMerchantResponse item2) {
        return Intrinsics.areEqual(item1.getShopId(), item2.getShopId());
    }
}
