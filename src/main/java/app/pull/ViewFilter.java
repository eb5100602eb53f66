/*
 * Each method gets the dragged view and answers for one pull direction.
 */
package app.pull;

import android.view.View;

/**
 * Says whether a view can still be pulled up (to load more) or down (to refresh).
 */
public interface ViewFilter {

    boolean canPullUp(View view);

    boolean canPullDown(View view);
}
