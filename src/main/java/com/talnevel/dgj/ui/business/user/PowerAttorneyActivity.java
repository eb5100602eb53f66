/*
 * Loads a power-of-attorney web page in AgentWeb and enables the confirm button only after a load
 * finishes without error. The confirm button starts a storage-permission request through
 * PermissionHelper. shareWebPage renders the whole WebView into one tall bitmap and saves it as a
 * JPEG in a cache share folder, named by an MD5 of the URL and app version. It then opens a
 * ShareHelper dialog, where choosing the album asks for confirmation before inserting the file
 * into MediaStore. readIntentExtras builds the URL before setupAgentWeb loads it, and AgentWeb's
 * lifecycle follows onPause, onResume and onDestroy.
 */
package com.talnevel.dgj.ui.business.user;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.model.ServiceItem;
import app.session.UserCache;
import app.ui.attrs.ViewIds;
import app.webbridge.WebUrls;

import logging.Logger;

import permission.PermissionHelper;

import web.CustomWebLayout;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebCreator;
import com.just.agentweb.WebLifeCycle;
import com.talnevel.dgj.App;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.UserInfo;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.ui.webview.CommonWebActivity;
import com.talnevel.dgj.ui.webview.H5PageType;
import com.talnevel.sharelib.ui.ShareHelper;
import com.talnevel.sxzfzs.R;

import org.jetbrains.anko.AlertBuilder;
import org.jetbrains.anko.AndroidDialogsKt;
import org.jetbrains.anko.internals.AnkoInternals;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.List;


import permissions.dispatcher.PermissionRequest;

import config.AppConfig;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;

import share.ImageInfo;
import share.ShareContentType;
import share.ShareResultListener;

import crypto.DigestUtil;
import utils.FileUtils;
import utils.ImageUtils;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 授权书
 */
public final class PowerAttorneyActivity extends UenBaseActivity {

    /**
     * Built in readIntentExtras and stays null when no user info is cached. It is compared with
     * each navigation URL to decide what stays in this WebView.
     */
    public String url;
    /**
     * Set in shareWebPage even if saving fails, and read later when copying the image to the
     * album.
     */
    public String imagePath;
    /**
     * Kept so onActivityResult can forward results to the share dialog.
     */
    public ShareHelper shareDialog;
    public AgentWeb agentWeb;
    public boolean pageReady;
    /**
     * Set by onReceivedError and reset at the end of every onPageFinished, so a failure blocks the
     * button for that load only.
     */
    public boolean loadFailed;
    /**
     * Latest captured bitmap, recycled in onDestroy.
     */
    public Bitmap longImage;

    public final WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Logger.log("PowerAttorneyActivity", "onPageFinished");
            // Example: an error mid-load sets loadFailed, so the next onPageFinished leaves the
            // button disabled and then clears the flag for the following load.
            if (!PowerAttorneyActivity.this.loadFailed) {
                PowerAttorneyActivity.this.pageReady = true;
                Button button = (Button) getCachedView(ViewIds.btnConfirm);
                if (button != null) {
                    button.setEnabled(true);
                }
            }
            PowerAttorneyActivity.this.loadFailed = false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Logger.log("PowerAttorneyActivity", "onPageStarted url = " + url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request,
                                    WebResourceError error) {
            super.onReceivedError(view, request, error);
            Logger.log("PowerAttorneyActivity", "onReceivedError");
            PowerAttorneyActivity.this.loadFailed = true;
            PowerAttorneyActivity.this.pageReady = false;
            Button button = (Button) getCachedView(ViewIds.btnConfirm);
            if (button != null) {
                button.setEnabled(false);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels the load instead of proceeding, and super is not called.
            if (handler != null) {
                handler.cancel();
            }

            Logger.log("PowerAttorneyActivity", "onReceivedSslError");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

            String url = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // String.valueOf turns a null request or URI into the text "null", which never
                // equals a real url and so opens a separate page.
                url = String.valueOf(request != null ? request.getUrl() : null);
            } else if (request != null) {
                url = request.toString();
            }
            Logger.log("PowerAttorneyActivity", "shouldOverrideUrlLoading url = " + url);

            // links other than the attorney page itself open in a separate web page
            if (!Intrinsics.areEqual(PowerAttorneyActivity.this.url, url)) {
                AnkoInternals.internalStartActivity(PowerAttorneyActivity.this, CommonWebActivity.class,
                        new Pair[]{TuplesKt.to("url", url), TuplesKt.to("show_title_bar", Boolean.TRUE)});
                // Returning true marks the navigation as handled, so the current page stays shown.
                return true;
            }
            // Only the exact attorney URL gets default handling, which lets the page itself load
            // or reload here.
            return super.shouldOverrideUrlLoading(view, request);
        }
    };
    public final WebChromeClient webChromeClient = new ProgressChromeClient();
    /**
     * Share targets passed to the share dialog: album, chat friends and moments.
     */
    public List<? extends ServiceItem> shareOptions = new ShareOptionList();

    static {
        new Companion(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_power_attorney;
    }

    @Override
    public void readIntentExtras() {
        CommonResponse<UserInfo> userInfo = UserCache.INSTANCE.getUserInfo();
        if (userInfo != null) {
            UserInfo result = userInfo.getResult();
            // url is set only when both the cached response and its result are non-null; otherwise
            // setupAgentWeb calls go with null.
            if (result != null) {
                String accessToken = AppConfig.INSTANCE.getAccessToken();
                StringBuilder sb = new StringBuilder();
                // Example: base page B, user id 42 and token T give
                // B?userId=42&accessToken=T&appKey= followed by the fixed key.
                sb.append(WebUrls.INSTANCE.getUrl(H5PageType.POWER_ATTORNEY))
                        .append("?userId=").append(result.getUserId())
                        .append("&accessToken=").append(accessToken)
                        .append("&appKey=").append("YOUR_APP_KEY");

                this.url = sb.toString();
                // the access token is masked before logging
                String loggedUrl = accessToken == null || accessToken.isEmpty()
                        ? this.url : this.url.replace(accessToken, "***");
                Logger.log("PowerAttorneyActivity", "initBundleData url = " + loggedUrl);
            }
        }
    }

    @Override
    public void initViews() {
        Button button = (Button) getCachedView(ViewIds.btnConfirm);
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View it) {
                    // The click only starts the permission flow; what follows depends on
                    // PermissionHelper and the result passed on in onRequestPermissionsResult.
                    PermissionHelper.requestPermission(PowerAttorneyActivity.this);
                }
            });
        }
    }

    @Override
    public void setupAgentWeb() {
        TextView titleCenter = (TextView) getCachedView(ViewIds.titleCenter);
        if (titleCenter != null) {
            titleCenter.setText("授权书");
        }

        // Fills webContainer with the WebView (-1 is MATCH_PARENT both ways) and installs both
        // clients, an error layout, strict security and the custom web layout. It asks before
        // opening other page ways, intercepts unknown URLs and loads url.
        agentWeb = AgentWeb.with(PowerAttorneyActivity.this)
                .setAgentWebParent((LinearLayout) getCachedView(ViewIds.webContainer),
                        new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebChromeClient(webChromeClient)
                .setWebViewClient(webViewClient)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setWebLayout(new CustomWebLayout(PowerAttorneyActivity.this))
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(url);
    }

    /**
     * webView must be non-null. Measuring with UNSPECIFIED specs makes the WebView report its full
     * content size rather than the visible area, so the bitmap spans the whole document. At
     * ARGB_8888 that costs 4 bytes per pixel: 1080 x 5000 is about 21.6 MB.
     */
    public final Bitmap captureLongImage(WebView webView) {

        webView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        webView.setDrawingCacheEnabled(true);
        webView.buildDrawingCache();

        Bitmap bitmap = Bitmap.createBitmap(webView.getMeasuredWidth(), webView.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        canvas.drawBitmap(bitmap, 0F, (float) webView.getMeasuredHeight(), paint);
        // Drawing the full document, off-screen parts included, relies on
        // enableSlowWholeDocumentDraw called in onCreate on API 21 and later.
        webView.draw(canvas);

        return bitmap;
    }

    /**
     * The result is the MD5 of url plus an underscore plus the version name; for url U and version
     * 2.1 the hashed text is "U_2.1". The same page and version always map to the same file, so a
     * new capture overwrites the old one.
     */
    public final String encryptImageName(String url) {
        String encryptStr = url + "_" + App.getInstance().getVersionName();
        String encryptMD5ToString = DigestUtil.md5(encryptStr);
        return encryptMD5ToString;
    }

    public final void shareWebPage() {
        WebCreator webCreator;

        WebView webView;

        if (agentWeb != null && (webCreator = agentWeb.getWebCreator()) != null) {
            webView = webCreator.getWebView();
        } else {
            webView = null;
        }

        longImage = this.captureLongImage(webView);
        String shareDir = FileUtils.getDiskCacheDir(this.getApplicationContext())
                + File.separator + "share";
        if (FileUtils.isFileExists(shareDir)) {
            FileUtils.createOrExistsDir(shareDir);
        }

        String fileName = this.encryptImageName(this.url) + ".jpg";
        imagePath = shareDir + File.separator + fileName;

        Logger.log("PowerAttorneyActivity", "showShare imagePath = " + imagePath);

        // The share dialog is built only when the JPEG saves; on failure nothing is shown, though
        // imagePath is already set.
        if (ImageUtils.save(longImage, imagePath, Bitmap.CompressFormat.JPEG)) {
            ShareHelper helper = (new ShareHelper.Builder(PowerAttorneyActivity.this)).setImage(imagePath, null).setShareType(
                    ShareContentType.IMAGE_FILE).setWechatAppId(PowerAttorneyActivity.this.getString(R.string.wx_app_id)).setNumColumns(3).setPlatforms((List) shareOptions).setListener(
                    (ShareResultListener) (new ShareResultListener() {
                        @Override
                        public final void onResult(ServiceItem serviceItem) {
                            // Only the album choice is handled in this listener, by asking to save
                            // the image; other targets trigger nothing here.
                            if (serviceItem.getImage() == ImageInfo.ALBUM) {
                                PowerAttorneyActivity.this.showSaveImageDialog();
                            }
                        }
                    })).build();
            // Stored so activity results can reach the dialog after it is shown.
            shareDialog = helper;
            if (helper != null) {
                helper.show();
            }
        }
    }

    /**
     * Confirm inserts the saved JPEG into MediaStore images with the file name as title,
     * broadcasts a media scan for the file and shows a toast. Cancel uses the shared no-op action.
     */
    public final void showSaveImageDialog() {
        AndroidDialogsKt.alert((Context) PowerAttorneyActivity.this, (Function1) (new Function1() {
            @Override
            public Object invoke(Object arg) {
                this.configureDialog((AlertBuilder) arg);
                return Unit.INSTANCE;
            }

            public final void configureDialog(AlertBuilder<? extends DialogInterface> builder) {
                builder.setTitle("提示");
                builder.setMessage("保存图片到本地相册");
                builder.positiveButton("确定", (Function1) (new Function1() {
                    @Override
                    public Object invoke(Object arg) {
                        this.saveToAlbum((DialogInterface) arg);
                        return Unit.INSTANCE;
                    }

                    public final void saveToAlbum(DialogInterface it) {
                        Logger.log("PowerAttorneyActivity", "path=" + PowerAttorneyActivity.this.imagePath);
                        File file = new File(PowerAttorneyActivity.this.imagePath);

                        // A FileNotFoundException is only printed; the scan broadcast and the
                        // success toast still follow.
                        try {
                            String newpath = MediaStore.Images.Media.insertImage(App.getInstance().getContentResolver(), file.getAbsolutePath(), file.getName(), (String) null);
                            Logger.log("PowerAttorneyActivity", "newpath=" + newpath);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }

                        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                        Uri uri = Uri.fromFile(file);
                        intent.setData(uri);
                        App.getInstance().sendBroadcast(intent);

                        Toast toast = Toast.makeText(PowerAttorneyActivity.this, "图片已保存至相册中", Toast.LENGTH_SHORT);
                        toast.show();
                    }
                }));
                builder.negativeButton("取消", (Function1) DismissNoOpAction.INSTANCE);
                builder.show();
            }
        }));
    }

    /**
     * Toast shown when storage permission is refused.
     */
    public final void showPermissionDeniedToast() {
        Toast toast = Toast.makeText(this, "拒绝权限将无法进行图片分享", Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ShareHelper helper = this.shareDialog;
        // Before the first share the helper is null and results are not forwarded.
        if (helper != null && helper != null) {
            helper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= 21) {
            // This must run before any WebView is created, which is why it comes before
            // super.onCreate. Without it, capture draws only the visible part of the page.
            WebView.enableSlowWholeDocumentDraw();
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Grant results are passed to PermissionHelper, which decides the next step for this
        // request code.
        PermissionHelper.handlePermissionResult(PowerAttorneyActivity.this, requestCode, grantResults);
    }

    public final void showPermissionRationale(PermissionRequest request) {
        // Shows the rationale dialog; acknowledging it calls proceed on the request.
        AndroidDialogsKt.alert(this, (Function1) (new PermissionRationaleAction(request))).show();
    }

    @Override
    public void onDestroy() {
        if (agentWeb != null) {
            WebLifeCycle webLifeCycle = agentWeb.getWebLifeCycle();
            if (webLifeCycle != null) {
                // The WebView is torn down before super.onDestroy.
                webLifeCycle.onDestroy();
            }
        }

        super.onDestroy();
        Bitmap bitmap = longImage;
        if (bitmap != null) {
            // Recycling only an unrecycled bitmap and then clearing the field keeps a second
            // destroy from recycling twice.
            if (!bitmap.isRecycled()) {
                bitmap = longImage;
                if (bitmap != null) {
                    bitmap.recycle();
                }

                longImage = null;
            }
        }
    }

    @Override
    public void onPause() {
        if (agentWeb != null) {
            WebLifeCycle webLifeCycle = agentWeb.getWebLifeCycle();
            if (webLifeCycle != null) {
                // The WebView is paused before, and resumed before, the matching super call.
                webLifeCycle.onPause();
            }
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        if (agentWeb != null) {
            WebLifeCycle webLifeCycle = agentWeb.getWebLifeCycle();
            if (webLifeCycle != null) {
                webLifeCycle.onResume();
            }
        }

        super.onResume();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

    }

    public HashMap viewCache;

    /**
     * On a miss, findViewById runs and its result is stored, even null. A stored null reads back
     * as a miss, so an absent id is searched again on every call.
     */
    public View getCachedView(int id) {
        if (viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

}
