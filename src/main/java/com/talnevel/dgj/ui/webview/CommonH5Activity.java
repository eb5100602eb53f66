/*
 * Builds the address of a shared H5 web page from the launching intent and gives it to the base
 * web activity. readIntentExtras reads an H5PageType and an org id and looks up the page's base
 * address through WebUrls. It then appends query parameters that carry the current access token
 * and the org id. getWebUrl returns the composed address, so it gives anything other than an empty
 * string only after readIntentExtras has found a page type.
 */
package com.talnevel.dgj.ui.webview;

import android.view.View;

import com.talnevel.dgj.ui.base.BaseWebActivity;

import config.AppConfig;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

import logging.Logger;

import app.webbridge.WebUrls;

public final class CommonH5Activity extends BaseWebActivity {
    static {
        new Companion(null);
    }

    /**
     * Read from the extra stored under EXTRA_URL, so that key carries an enum value here, not a
     * string.
     */
    public H5PageType pageType;
    public String orgId;
    public static String TAG = "CommonH5Activity";
    public static String EXTRA_URL = "url";
    public static String EXTRA_ORG_ID = "org_id";


    public String pageUrl;

    @Override
    public void readIntentExtras() {
        super.readIntentExtras();

        if (getIntent() != null) {
            // Callers must put an H5PageType under "url". A String stored under this key would
            // make the cast throw ClassCastException.
            pageType = (H5PageType) getIntent().getSerializableExtra(EXTRA_URL);
            orgId = getIntent().getStringExtra(EXTRA_ORG_ID);

            if (pageType != null) {
                // orgId is not checked; a missing extra is concatenated as the text "orgId=null".
                String params = "?appKey=YOUR_APP_KEY&accessToken=" + AppConfig.INSTANCE.getAccessToken() + "&orgId=" + orgId;
                String baseUrl = WebUrls.INSTANCE.getUrl(pageType);
                // pageUrl is set only when pageType is non-null; otherwise it keeps its earlier
                // value, which starts as null.
                pageUrl = baseUrl + params;
                // 日志中不输出含 accessToken 的参数
                Logger.log(TAG, "[initBundleData] pageUrl = " + baseUrl);
            }
        }
    }

    @Override
    public String getWebUrl() {
        if (pageUrl == null) {
            // A null pageUrl means no page type was supplied; returning an empty string keeps the
            // base class from receiving null.
            return "";
        } else {
            return pageUrl;
        }
    }

    public final static class Companion {
        public Companion() {

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public HashMap viewCache13;

    /**
     * Looks views up by id once and serves later calls from viewCache13. A null result from
     * findViewById is stored too, but because get then returns null, that id is looked up again on
     * the next call.
     */
    @Override
    public View findCachedView(int i) {
        if (viewCache13 == null) {
            viewCache13 = new HashMap();
        }
        View cacheView = (View) viewCache13.get(i);
        if (cacheView == null) {
            cacheView = findViewById(i);
            viewCache13.put(i, cacheView);
        }
        return cacheView;
    }

}
