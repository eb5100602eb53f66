/*
 * Runs the startup screen. It checks the network, asks the presenter for version info, and then
 * routes the user. The presenter reports back through onVersionChecked or onDomainFailed.
 * onVersionChecked rebuilds the API, web and image base URLs from the shared config's current
 * host, then uses the returned state to show the update dialog or the privacy/routing step.
 * onDomainFailed walks domainIndex through the config's host list, retrying until one answers or
 * the list runs out. Cancelling the update dialog and confirming the privacy dialog both end in
 * navigateToHomeOrLogin, which opens the main or login screen and finishes this one.
 */
package com.talnevel.dgj.ui.account.splash;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.talnevel.dgj.App;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.LoginResponse;
import com.talnevel.dgj.entity.response.VersionInfo;
import com.talnevel.dgj.ui.account.login.LoginActivity;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.ui.main.MainActivity;
import com.talnevel.dgj.ui.webview.CommonWebActivity;
import com.talnevel.dgj.ui.webview.H5PageType;
import com.talnevel.dgj.widget.dialog.privacy.PrivacyPolicyDialog;
import com.talnevel.sxzfzs.R;

import java.io.File;
import java.util.List;

import config.ApiUrls;
import config.PolicyCache;

import contract.SplashPresenter;
import contract.SplashPresenterImpl;
import contract.SplashView;

import app.core.UserPrefs;

import app.ui.helpers.CommonExtKt;

import app.http.ApiConfig;
import app.http.HttpManager;

import kotlin.Pair;
import org.jetbrains.anko.internals.AnkoInternals;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;


import app.util2.AppUtils;

import app.session.UserCache;

import updateconfig.UiStyle;
import updateconfig.UpdateOptions;

import updatelistener.OnCancelClickListener;
import updatelistener.SignatureCheckListener;

import updater.AppUpdater;

import app.webbridge.WebUrls;

/**
 * 闪屏页
 */
public final class SplashScreenActivity extends UenBaseActivity implements SplashView {
    /**
     * Created in setupAgentWeb, so it is null before that. checkNetworkAndLoad and onDomainFailed
     * both check it before calling.
     */
    public SplashPresenter presenter;
    /**
     * Position in config.getHosts() of the host being tried. It starts at 0 and is incremented
     * once per domain failure.
     */
    public int domainIndex;
    /**
     * Shared HTTP config taken when the activity is constructed. onDomainFailed changes its host,
     * and onVersionChecked reads that host to build the base URLs.
     */
    public ApiConfig config = HttpManager.INSTANCE.getConfig();

    @Override
    public int getLayoutId() {
        return R.layout.account_activity_splash_screen;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void setupAgentWeb() {
        // The presenter must exist before checkNetworkAndLoad runs; otherwise the version request
        // is skipped without any message.
        this.presenter = new SplashPresenterImpl(this, this);
        this.checkNetworkAndLoad();
    }

    @Override
    public void retryInit() {
        // Only hides the loading indicator; it does not start the version request again.
        dismissLoading();
    }

    @Override
    public void showLoading() {
        UenBaseActivity.showLoadingDefault(this, null, 1, null);
    }

    @Override
    public void showToast(String msg) {
        // A null message is ignored rather than shown as an empty toast.
        if (msg != null) {
            Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * The first request passes true to loadVersionInfo, while domain retries pass false. With no
     * network, only a toast is shown and nothing retries automatically.
     */
    public final void checkNetworkAndLoad() {
        boolean result = AppUtils.isNetworkConnected(this.getApplicationContext());
        if (result) {
            SplashPresenter presenter = this.presenter;
            if (presenter != null) {
                presenter.loadVersionInfo(true);
            }
        } else {
            this.showToast("\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u662f\u5426\u53ef\u7528");
        }

    }

    /**
     * A cached login response with non-null meta counts as logged in; it is copied into
     * PolicyCache before MainActivity opens. Both branches finish the splash so Back cannot return
     * to it.
     */
    public final void navigateToHomeOrLogin() {
        CommonResponse<LoginResponse> response = UserCache.INSTANCE.getLoginResponse();
        if ((response != null ? response.getMeta() : null) != null) {
            PolicyCache.INSTANCE.saveLoginResponse(response);
            AnkoInternals.internalStartActivity(this, MainActivity.class, new Pair[0]);
            this.finish();
        } else {
            AnkoInternals.internalStartActivity(this, LoginActivity.class, new Pair[0]);
            this.finish();
        }

    }

    /**
     * Cancelling records the refusal, clears PolicyCache and exits the process. The two link
     * callbacks open CommonWebActivity with a URL and a visible title bar. Confirming records
     * acceptance and continues to routing.
     */
    public final void showPrivacyDialog() {
        PrivacyPolicyDialog dialog = PrivacyPolicyDialog.Companion.create();
        dialog.withListener(new PrivacyPolicyDialog.PrivacyPolicyDialogListener() {
            @Override
            public void cancel() {
                UserPrefs.setPolicyAccepted(SplashScreenActivity.this, false);
                PolicyCache.INSTANCE.clear();
                App.Companion.exitProcess();
            }

            @Override
            public void onAgreementClick() {
                AnkoInternals.internalStartActivity(SplashScreenActivity.this, CommonWebActivity.class, new Pair[]{TuplesKt.to("url", WebUrls.INSTANCE.getUrl(H5PageType.REGISTRATION_AGREEMENT)), TuplesKt.to("show_title_bar", true)});
            }

            @Override
            public void onPolicyClick() {
                AnkoInternals.internalStartActivity(SplashScreenActivity.this, CommonWebActivity.class, new Pair[]{TuplesKt.to("url", WebUrls.INSTANCE.getUrl(H5PageType.PRIVACY_POLICY)), TuplesKt.to("show_title_bar", true)});
            }

            @Override
            public void onConfirm() {
                UserPrefs.setPolicyAccepted(SplashScreenActivity.this, true);
                enterApp(SplashScreenActivity.this);
            }
        });
        dialog.show(this.getSupportFragmentManager(), "TAG");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= 23) {
            this.setStatusBarTintEnabled(false);
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the updater started by showUpdateDialog when this screen goes away.
        AppUpdater.Companion.release();
    }

    @Override
    public void readIntentExtras() {
    }

    /**
     * Static helper so the anonymous callbacks can route through the activity.
     */
    public static final void enterApp(SplashScreenActivity activity) {
        activity.navigateToHomeOrLogin();
    }

    /**
     * Builds the update UI and options, then starts the updater. The APK is saved in the external
     * "apk" files directory under the app-name string plus "_" plus the phone version; for
     * example, version 2.3 gives "<name>_2.3".
     */
    public final void showUpdateDialog(VersionInfo data) {
        UiStyle style = new UiStyle();
        style.setUiType("PLENTIFUL");
        style.setCancelBtnText("暂不更新");
        style.setTopImageRes(R.drawable.ic_update);
        style.setUpdateBtnBgRes(R.drawable.shape_update);
        style.setTitleTextColor(CommonExtKt.takeColor(this, R.color.commonTextColor));
        style.setTitleTextSize(18.0f);
        style.setContentTextColor(CommonExtKt.takeColor(this, R.color.commonTextColor));
        UpdateOptions options = new UpdateOptions();
        // State "1" makes the update mandatory; state "0" reaches here too but leaves it optional.
        options.setForce(Intrinsics.areEqual(data.getState(), "1"));
        options.setShowNotification(true);
        options.setCheckSignature(true);
        options.setNotificationIconRes(R.mipmap.ic_launcher);
        File externalFilesDir = this.getExternalFilesDir("apk");
        String absolutePath = externalFilesDir.getAbsolutePath();
        options.setApkSavePath(absolutePath);
        options.setApkSaveName(this.getResources().getString(R.string.odName)+"_"+data.getPhoneVersion());
        AppUpdater updater = AppUpdater.getInstance();
        String downLoadUrl = data.getDownLoadUrl();
        // A missing download URL is passed on as an empty string rather than null.
        if (downLoadUrl == null) {
            downLoadUrl = "";
        }

        // On cancel, after a 500 ms delay, the user sees the privacy dialog if consent was never
        // given and is routed onward otherwise.
        updater.setApkUrl(downLoadUrl).setTitle("发现新版本V" + data.getPhoneVersion()).setContent(String.valueOf(data.getVersionDetail())).setUpdateOptions(options).setUiStyle(style).setOnCancelListener(new OnCancelClickListener() {
            @Override
            public void cancel() {
                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        if (!UserPrefs.isPolicyAccepted(SplashScreenActivity.this.getApplicationContext())) {
                            SplashScreenActivity.reopenPrivacyDialog(SplashScreenActivity.this);
                        }else {
                            SplashScreenActivity.enterApp(SplashScreenActivity.this);
                        }
                    }
                }, 500L);
            }
        }).setSignatureCheckListener(new SignatureCheckListener() {
            @Override
            public void onCheckResult(boolean ok) {
                // A failed signature check shows a toast and closes the splash after 500 ms; a
                // passing check does nothing here.
                if (!ok) {
                    (new Handler()).postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            Context applicationContext = SplashScreenActivity.this.getApplicationContext();
                            Toast toast = Toast.makeText(applicationContext, "下载文件签名不一致", Toast.LENGTH_SHORT);
                            toast.show();
                            SplashScreenActivity.this.finish();
                        }
                    }, 500L);
                }

            }
        }).start();

    }

    public static final void reopenPrivacyDialog(SplashScreenActivity activity) {
        activity.showPrivacyDialog();
    }

    @Override
    public void onVersionChecked(VersionInfo data) {
        ApiUrls.setApiBaseUrl(ApiUrls.getScheme() + "://" + (this.config != null ? this.config.getHost() : null) + "/sxzs-api/");
        ApiUrls.setWebBaseUrl("https://" + (this.config != null ? this.config.getHost() : null) + "/sxzs/");
        ApiUrls.setImageBaseUrl("https://" + (this.config != null ? this.config.getHost() : null) + "/image/");
        // With no data or no state, the method stops after updating the URLs, with no dialog and
        // no navigation.
        String result = data != null ? data.getState() : null;
        if (result == null) {
            return;
        }
        // Dispatches on the string's hashCode, and each case confirms with equals. Any state other
        // than "0", "1" or "2" falls through and does nothing.
        switch(result.hashCode()) {
            case 48:
                if (result.equals("0")) {
                    this.showUpdateDialog(data);
                    return;
                }
                break;
            case 49:
                if (result.equals("1")) {
                    this.showUpdateDialog(data);
                    return;
                }
                break;
            case 50:
                if (result.equals("2")) {
                    // State "2" means no update is offered, so the flow goes straight to the
                    // consent check.
                    if (!UserPrefs.isPolicyAccepted(this.getApplicationContext())) {
                        this.showPrivacyDialog();
                    } else {
                        this.navigateToHomeOrLogin();
                    }

                    return;
                }
        }

    }

    /**
     * With three hosts, a failure at index 0 moves to index 1 and retries. A failure at index 2
     * makes the index 3, which is past 2, so msg is shown and retrying stops. A null config, host
     * list or presenter shows the no-domain toast instead.
     */
    @Override
    public void onDomainFailed(String msg) {
        ApiConfig config = this.config;
        if (config != null) {
            List<String> domains = config.getHosts();
            if (domains != null) {
                // switch to the next domain and retry, until all domains have been tried
                if (++this.domainIndex > domains.size() - 1) {
                    this.showToast(msg);
                    return;
                }
                ApiConfig currentConfig = this.config;
                if (currentConfig != null) {
                    // Switching the shared host means a later onVersionChecked builds its URLs
                    // from the host that answered.
                    currentConfig.setHost(domains.get(this.domainIndex));
                }
                SplashPresenter presenter = this.presenter;
                Unit result;
                if (presenter != null) {
                    presenter.loadVersionInfo(false);
                    result = Unit.INSTANCE;
                } else {
                    result = null;
                }
                if (result != null) {
                    return;
                }
            }
        }
        this.showToast("未获取到域名");
        Unit result = Unit.INSTANCE;
    }
}
