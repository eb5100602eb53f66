/*
 * Exposes, by position, the card view behind each pager page and how many pages there are, for
 * code that styles each card.
 */
package pager;

import android.support.v7.widget.CardView;

/**
 * A pager adapter whose pages are cards, so ShadowTransformer can scale the card at each position.
 */
public interface ShadowPagerAdapter {

    /** The live card at position, or null when that page is not built. */
    CardView getCardView(int position);

    int getCount();
}
