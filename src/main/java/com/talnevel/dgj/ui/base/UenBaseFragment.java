/*
 * Counts loading-dialog requests against the host activity, mirroring UenBaseActivity. Showing is
 * skipped when there is no activity or it is finishing. Dismissing is also skipped once the
 * activity is destroyed (API 17+), so the count is left untouched in that case. The view cache is
 * cleared whenever the fragment's view is destroyed.
 */
package com.talnevel.dgj.ui.base;

import android.app.Activity;
import android.os.Build;

import com.talnevel.dgj.core.base.LazyFragment;
import com.talnevel.sxzfzs.R;

import loading.LoadingDialog;

import java.util.HashMap;

public abstract class UenBaseFragment extends LazyFragment {
    public volatile LoadingDialog loadingDialog;
    public volatile int loadingCount;
    public HashMap viewCache;

    public UenBaseFragment() {
    }

    public final void dismissLoading() {
        Activity activity;
        if (this.getActivity() != null) {
            activity = this.getActivity();
            // The dialog is only dismissed while the activity is alive, which avoids touching a
            // window that belongs to a finished or destroyed activity.
            if (activity == null || !activity.isFinishing()) {
                if (Build.VERSION.SDK_INT >= 17) {
                    activity = this.getActivity();
                    if (activity != null && activity.isDestroyed()) {
                        return;
                    }
                }

                LoadingDialog dialog = this.getLoadingDialog();
                if (dialog != null) {
                    if (--this.loadingCount == 0) {
                        dialog.dismiss();
                    }
                }
            }
        }

    }

    public final synchronized LoadingDialog getLoadingDialog() {

        if (this .loadingDialog == null) {
            // The dialog is bound to whichever activity is attached at the first call and is
            // reused afterwards.
            this.loadingDialog = new LoadingDialog(this.getActivity(), "", R.drawable.anim_loading_dialog, false);
        }
        return this.loadingDialog;
    }

    public final void showLoading(String text) {
        Activity activity = this.getActivity();
        if (activity != null) {
            if (!activity.isFinishing()) {
                LoadingDialog dialog = this.getLoadingDialog();
                if (dialog != null) {
                    // Each request adds one, and the message is applied only when the dialog first
                    // appears. Dismiss hides the dialog only when the count returns to zero.
                    this.loadingCount += 1;
                    if (!dialog.isShowing()) {
                        dialog.setMessage(text);
                        dialog.show();
                    }
                }

            }
        }
    }

    // Default-argument bridge: bit 0 of mask means the text was omitted.
    public static void showLoadingDefault(UenBaseFragment ctx, String text, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showLoadingDialog");
        } else {
            // Mask bit 0 set gives an empty message; otherwise the given text is used.
            String message = (mask & 1) != 0 ? "" : text;
            ctx.showLoading(message);
        }
    }

    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null)
            cache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after the view is destroyed stops the cache from handing back views from the
        // old hierarchy when the view is recreated.
        clearViewCache();
    }
}
