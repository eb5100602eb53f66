/*
 * Feeds banner images to the carousel. A path is either a drawable resource id or an advertising
 * response whose image URL gets loaded into the view.
 */
package app.image;

import android.content.Context;
import android.widget.ImageView;

import com.talnevel.dgj.entity.response.BannerAdvertisingResponse;

import app.ui.helpers.ContextExtKt;

public final class BannerImageLoader extends com.youth.banner.loader.ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        if (path instanceof Integer) {
            if (imageView != null) {
                ContextExtKt.loadImageRes(imageView, ((Number) path).intValue());
            }
        } else if ((path instanceof BannerAdvertisingResponse) && imageView != null) {
            // An empty string goes in as the second argument. A path of any other type, or a null
            // view, leaves the view untouched.
            ContextExtKt.loadAdvertisingImage(imageView, "", ((BannerAdvertisingResponse) path).getImgUrl());
        }
    }
}
