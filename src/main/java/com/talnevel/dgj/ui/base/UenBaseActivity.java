/*
 * Base activity whose onCreate runs a fixed sequence. It locks portrait below API 26, styles and
 * tints the status bar, and pushes itself onto the App activity stack. It then calls the
 * readIntentExtras, setupAgentWeb and initViews hooks in that order and subscribes to EventBus. It
 * also keeps a reference-counted loading dialog and restarts at the splash screen when the current
 * API URL is not the default. When it receives a token-invalid or terminal-invalid server event,
 * it clears app state and opens login once. onDestroy removes the stack entry and the EventBus
 * subscription.
 */
package com.talnevel.dgj.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.ui.helpers.CommonExtKt;

import logging.Logger;

import org.greenrobot.eventbus.EventBus;

import tint.StatusBarBuilder;

import config.ApiUrls;
import config.AppConfig;

import loading.LoadingDialog;

import statusbar.StatusBarUtils;

import com.talnevel.dgj.App;
import com.talnevel.dgj.constant.EventCode;
import com.talnevel.dgj.core.base.BaseActivity;
import com.talnevel.dgj.entity.eventbus.ServerErrorEvent;
import com.talnevel.dgj.ui.account.login.LoginActivity;
import com.talnevel.dgj.ui.account.splash.SplashScreenActivity;
import com.talnevel.dgj.util.common.LeakUtils;
import com.talnevel.sxzfzs.R;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.Pair;
import org.jetbrains.anko.internals.AnkoInternals;
public abstract class UenBaseActivity extends BaseActivity {

    public volatile LoadingDialog loadingDialog;
    /**
     * Counts outstanding showLoading calls. For example, two shows followed by one dismiss leave
     * the count at 1 and the dialog visible, and the second dismiss hides it.
     */
    public volatile int loadingCount;
    public boolean statusBarTintEnabled;
    public boolean statusBarInitialized;
    /**
     * App receives this same reference object in both pushActivity and removeActivity, and the
     * weak reference does not keep the activity alive.
     */
    public WeakReference<Activity> activityRef;

    public void setupAgentWeb() {
    }

    public void initViews() {
    }

    public void readIntentExtras() {
    }

    public UenBaseActivity() {
        // Tint is on by default. A subclass that wants none must clear it before super.onCreate,
        // as BaseWebActivity does.
        this.statusBarTintEnabled = true;
    }

    public final void dismissLoading() {
        LoadingDialog loadingDialog = this.getLoadingDialog();
        if (loadingDialog != null) {
            // Decrements first and dismisses only when the count reaches exactly zero.
            if (--this.loadingCount == 0) {
                loadingDialog.dismiss();
            }
        }

    }

    /**
     * Synchronized lazy creation, so concurrent callers share one dialog. Once created, the same
     * dialog is returned for the activity's lifetime.
     */
    public final synchronized LoadingDialog getLoadingDialog() {
        if (this.loadingDialog == null) {
            this .loadingDialog =  new LoadingDialog(this, "", R.drawable.anim_loading_dialog, false);
        }

        return this.loadingDialog;
    }

    public  void back(View view) {
        finish();
    }

    public final  void startSplashScreen() {
        Intent intent = new Intent(this, SplashScreenActivity.class);
        // CLEAR_TASK with NEW_TASK wipes the current task, so the splash screen becomes its only
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public final  void setStatusBarTintEnabled(boolean enabled) {
        this.statusBarTintEnabled = enabled;
    }

    public final  void setStatusBarColor(int color) {
        // Configures a builder for this activity with a dark font and the given bar color.
        StatusBarBuilder statusBarBuilder = new StatusBarBuilder(this);
        statusBarBuilder.setDarkFont(true);
        statusBarBuilder.setBarColor(color);
    }

    // Makes the status bar translucent and switches its icons between dark and light.
    public final  void applyStatusBarStyle(boolean dark) {
        if (!this.statusBarInitialized) {
            // From API 19 the flag bit ORed into the window attributes is applied before any icon
            // styling.
            if (Build.VERSION.SDK_INT >= 19) {
                Window winW;
                styleApplied: {
                    winW = this.getWindow();
                    WindowManager.LayoutParams winParams = winW.getAttributes();
                    winParams.flags |= 67108864;
                    winW.setAttributes(winParams);
                    // On API 23 exactly, the MIUI helper is tried and then the Flyme helper. If
                    // either reports success, the labeled break skips the generic decor-view flag
                    // change.
                    switch(Build.VERSION.SDK_INT) {
                    case 23:
                        if (StatusBarUtils.setMiuiStatusBarDarkMode(winW, dark)) {
                            break styleApplied;
                        }

                        if (StatusBarUtils.setFlymeStatusBarDarkIcon(winW, dark)) {
                            break styleApplied;
                        }

                        // Dark ORs bit 8192 into the system UI visibility. Light ANDs with -8193,
                        // which is ~8192, so only that bit is cleared and all other visibility
                        // flags are kept.
                        if (dark) {


                            View decorViewM = winW.getDecorView();
                            int statusM = decorViewM.getSystemUiVisibility() | 8192;
                            View decorView2 = winW.getDecorView();
                            decorView2.setSystemUiVisibility(statusM);
                        } else {
                            View decorViewLight = winW.getDecorView();
                            int statusLight = decorViewLight.getSystemUiVisibility() & -8193;
                            decorViewLight = winW.getDecorView();
                            decorViewLight.setSystemUiVisibility(statusLight);
                        }
                        break;
                    default:
                        // Above 23 only the generic path runs. Levels 19 to 22 get the
                        // translucency flag and nothing else.
                        if (Build.VERSION.SDK_INT > 23) {
                            if (dark) {

                                View liCheck = winW.getDecorView();
                                int vni = liCheck.getSystemUiVisibility() | 8192;
                                View decorView2 = winW.getDecorView();
                                decorView2.setSystemUiVisibility(vni);
                            } else {


                                View decorViewLi = winW.getDecorView();
                                int statusLi = decorViewLi.getSystemUiVisibility() & -8193;
                                View decorView = winW.getDecorView();
                                decorView.setSystemUiVisibility(statusLi);
                            }
                        }
                    }
                }
            }
        }

    }

    public final void showLoading(String text) {
        if (!this.isFinishing()) {
            LoadingDialog loadingDialog = this.getLoadingDialog();
            if (loadingDialog != null) {
                // Each call adds to the count, even when the dialog is already showing. The
                // message is only set when the dialog first appears, so later texts are ignored
                // while it stays visible.
                this.loadingCount += 1;
                if (!loadingDialog.isShowing()) {
                    loadingDialog.setMessage(text);
                    loadingDialog.show();
                }
            }

        }
    }

    // Default-argument bridge: bit 0 of mask means the text was omitted.
    public static void showLoadingDefault(UenBaseActivity ctx, String text, int mask, Object marker) {
        // A non-null marker is rejected. Otherwise mask 1 shows an empty message and mask 0 shows
        // the given text.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showLoadingDialog");
        } else {
            String message = (mask & 1) != 0 ? "" : text;
            ctx.showLoading(message);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT< 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        WeakReference<Activity> activity = new WeakReference<>(this);
        this.activityRef = activity;
        // Always requested with dark icons.
        applyStatusBarStyle(true);
        // API 23+ uses colorPrimaryDark and API 19 to 22 uses colorAccent. Below 19, no color is
        // set.
        if (statusBarTintEnabled) {
            if (Build.VERSION.SDK_INT>= 23) {
                setStatusBarColor(CommonExtKt.takeColor(this, R.color.colorPrimaryDark));
            } else if (Build.VERSION.SDK_INT>= 19) {
                setStatusBarColor(CommonExtKt.takeColor(this, R.color.colorAccent));
            }
        }
        App.Companion companion = App.Companion;
        activity = this.activityRef;
        companion.pushActivity(activity);
        // readIntentExtras comes first so that subclasses such as BaseWebActivity can use the
        // extras while setting up the web view.
        this.readIntentExtras();
        setupAgentWeb();
        this.initViews();
        // Paired with the unregister in onDestroy. Registration needs a @Subscribe method, which
        // onMessageEvent provides.
        EventBus.getDefault().register(this);
        // When the API URL differs from the default, the splash screen itself resets it to the
        // default, and any other activity restarts the app at the splash screen.
        if (!ApiUrls.getCurrentUrl().equals(ApiUrls.getDefaultUrl())) {
            Class currentClass = this.getClass();
            String currentName = currentClass.getSimpleName();
            String splashName = SplashScreenActivity.class.getSimpleName();
            if (currentName.equals(splashName)) {
                ApiUrls.setCurrentUrl(ApiUrls.getDefaultUrl());
            } else {
                startSplashScreen();
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LeakUtils.release(this);
        App.Companion companion = App.Companion;
        // The same weak reference that was pushed in onCreate is removed here, followed by the
        // EventBus unregister and the app-level report.
        companion.removeActivity(activityRef);
        EventBus.getDefault().unregister(this);
        App app = companion.getApp();
        app.reportEvent(this);
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onMessageEvent(ServerErrorEvent event) {
        EventCode code = event.getCode();
        switch(code) {
            case CODE_TOKEN_INVALID:
            case CODE_TERMINAL_INVALID:
                // Every live subscriber receives the event. Setting the shared flag before
                // cleaning up means only the first handler clears state, finishes all activities
                // and launches login.
                if (!AppConfig.INSTANCE.isTokenInvalidated()) {
                    AppConfig.INSTANCE.setTokenInvalidated(true);
                    String simpleName = this.getLocalClassName();
                    Logger.warn("sam","token invalid = " + simpleName);
                    App.Companion companion = App.Companion;
                    companion.cleanup();
                    companion.flush();
                    companion.finishAllActivities();
                    AnkoInternals.internalStartActivity(this, LoginActivity.class, new Pair[0]);
                }
            default:
        }
    }
}
