/*
 * Callback that passes the clicked view with an integer action type.
 */
package app.callback2;

import android.view.View;

public interface ViewClickListener {
    void onViewClicked(View view, int actionType);
}
