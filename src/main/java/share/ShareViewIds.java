/*
 * Gives the share dialog code fixed names for four layout ids taken from the app's R class, so
 * callers refer to them in one place.
 */
package share;

import com.talnevel.sxzfzs.R;

/**
 * The view ids of the share dialog's layouts (dialog_share, item_share_platform).
 */
public final class ShareViewIds {
    public static final int gvSharePlatform = R.id.gvSharePlatform;
    public static final int rlCancel = R.id.rlCancel;
    public static final int ivItemImage = R.id.ivItemImage;
    public static final int tvItemText = R.id.tvItemText;

    private ShareViewIds() {
    }
}
