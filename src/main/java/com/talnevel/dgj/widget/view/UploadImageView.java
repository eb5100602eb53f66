/*
 * Custom layout that inflates its own child layout and puts a placeholder drawable into the upload
 * image view. The drawable comes from the first attribute of the styleable group, or a default
 * take-photo image when that attribute is unset, and child views are found through a lazily built
 * id-to-view cache.
 */
package com.talnevel.dgj.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talnevel.sxzfzs.R;

import java.util.HashMap;

import app.ui.attrs.StyleableIds;
import app.ui.attrs.ViewIds;

public final class UploadImageView extends RelativeLayout {
    public HashMap viewCache;
    public Integer placeholderResId = 0;

    /**
     * Lazily creates the cache. A stored null still triggers a new findViewById, because get
     * returns null for both a missing key and a null value.
     */
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(viewId));
        if (view == null) {
            view = findViewById(viewId);
            this.viewCache.put(Integer.valueOf(viewId), view);
        }
        return view;
    }


    public UploadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //获取自定义属性
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                StyleableIds.idGroupI,
                0, 0);
        try {
            placeholderResId = a.getResourceId(0, R.drawable.img_take_photo_default);
        } finally {
            a.recycle();
        }
        LayoutInflater.from(context).inflate(R.layout.view_image_upload, this, true);
        ((ImageView) findCachedView(ViewIds.ivUploadImage)).setImageResource(placeholderResId);
    }
}
