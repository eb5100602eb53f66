/*
 * Loads a web page inside the dialog_webview layout, whose close image finishes the activity.
 * readIntentExtras takes the page address as a plain string under "url" and attaches the close
 * listener. getWebUrl returns that address, or an empty string when none was given.
 */
package com.talnevel.dgj.ui.webview;

import android.view.View;
import android.widget.ImageView;

import com.talnevel.dgj.ui.base.BaseWebActivity;
import com.talnevel.sxzfzs.R;

import app.ui.attrs.ViewIds;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DialogH5Activity extends BaseWebActivity {
    public String url;
    public static String EXTRA_URL = "url";

    static {
        new Companion(null);
    }

    @Override
    public void readIntentExtras() {
        super.readIntentExtras();
        if (getIntent() != null) {
            url = getIntent().getStringExtra(EXTRA_URL);
        }
        ((ImageView) findCachedView(ViewIds.ivClose2)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                finish();
            }
        });
    }

    @Override
    public String getWebUrl() {
        // An empty string stands in for a missing "url" extra, so the base class never receives
        // null.
        return url == null ? "" : url;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_webview;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }



    public HashMap viewCache15;

    /**
     * Lazily fills viewCache15 by id. A view that is not found is cached as null and looked up
     * again on the next call.
     */
    @Override
    public View findCachedView(int i) {
        if (viewCache15 == null) {
            viewCache15 = new HashMap();
        }
        View cacheView = (View) viewCache15.get(i);
        if (cacheView == null) {
            cacheView = findViewById(i);
            viewCache15.put(i, cacheView);
        }
        return cacheView;
    }
}
