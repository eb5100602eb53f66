// Stand-in for the QQ SDK (not served): no QQ app can be reached here, so a share reports an error to its listener.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {

    private Tencent() {
    }

    /**
     * Both appId and context are ignored here, while the QQ SDK uses the appId for its requests.
     */
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** Sharing needs the QQ app, which isn't here: the listener hears onError("QQ未安装") at once. */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(-1, "QQ未安装"));
        }
    }

    /** Only QQ's own screens give results to decode; none ran, so there is nothing to hand on. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
