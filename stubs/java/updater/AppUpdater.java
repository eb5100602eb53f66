// Stand-in for the app-update library (not served): shows the update dialog, downloads the APK and checks its
// signature against the installed app's before offering to install it. A signature that can't be checked fails.
package updater;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import updateconfig.UiStyle;
import updateconfig.UpdateOptions;
import updatelistener.OnCancelClickListener;
import updatelistener.SignatureCheckListener;

public final class AppUpdater {
    public static final Companion Companion = new Companion();
    private static AppUpdater instance;

    private String apkUrl;
    private String title;
    private String content;
    private UpdateOptions updateOptions = new UpdateOptions();
    private UiStyle uiStyle = new UiStyle();
    private OnCancelClickListener onCancelListener;
    private SignatureCheckListener signatureCheckListener;
    private AlertDialog dialog;

    public static synchronized AppUpdater getInstance() {
        if (instance == null) {
            instance = new AppUpdater();
        }
        return instance;
    }

    public static final class Companion {
        /** Drops the updater and its dialog when the screen that started it goes away. */
        public void release() {
            synchronized (AppUpdater.class) {
                if (instance != null && instance.dialog != null && instance.dialog.isShowing()) {
                    instance.dialog.dismiss();
                }
                instance = null;
            }
        }
    }

    public AppUpdater setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public AppUpdater setTitle(String title) {
        this.title = title;
        return this;
    }

    public AppUpdater setContent(String content) {
        this.content = content;
        return this;
    }

    public AppUpdater setUpdateOptions(UpdateOptions updateOptions) {
        this.updateOptions = updateOptions;
        return this;
    }

    public AppUpdater setUiStyle(UiStyle uiStyle) {
        this.uiStyle = uiStyle;
        return this;
    }

    public AppUpdater setOnCancelListener(OnCancelClickListener listener) {
        this.onCancelListener = listener;
        return this;
    }

    public AppUpdater setSignatureCheckListener(SignatureCheckListener listener) {
        this.signatureCheckListener = listener;
        return this;
    }

    /** Shows the dialog on the activity in front; a forced update has no cancel button. */
    public void start() {
        Activity activity = com.talnevel.dgj.App.activityStack.isEmpty() ? null
                : com.talnevel.dgj.App.activityStack.peek().get();
        if (activity == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(content)
                .setCancelable(false)
                .setPositiveButton("立即更新", (d, which) -> download(activity.getApplicationContext()));
        if (!updateOptions.isForce()) {
            String cancelText = uiStyle.getCancelBtnText() != null ? uiStyle.getCancelBtnText() : "取消";
            builder.setNegativeButton(cancelText, (d, which) -> {
                if (onCancelListener != null) {
                    onCancelListener.cancel();
                }
            });
        }
        dialog = builder.show();
    }

    private void download(Context context) {
        File dir = new File(updateOptions.getApkSavePath() != null ? updateOptions.getApkSavePath()
                : context.getCacheDir().getAbsolutePath());
        File apk = new File(dir, (updateOptions.getApkSaveName() != null ? updateOptions.getApkSaveName() : "update") + ".apk");
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean ok;
            try {
                dir.mkdirs();
                HttpURLConnection connection = (HttpURLConnection) new URL(apkUrl).openConnection();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                }
                ok = !updateOptions.isCheckSignature() || sameSignature(context, apk);
            } catch (Exception e) {
                ok = false;
            }
            boolean result = ok;
            main.post(() -> {
                if (signatureCheckListener != null) {
                    signatureCheckListener.onCheckResult(result);
                }
                if (result) {
                    Intent install = new Intent(Intent.ACTION_VIEW)
                            .setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(install);
                }
            });
        }).start();
    }

    /** True only when the downloaded APK is signed exactly as the installed app. */
    @SuppressWarnings("deprecation")
    private static boolean sameSignature(Context context, File apk) throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        PackageInfo downloaded = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
        Signature[] a = downloaded != null ? downloaded.signatures : null;
        Signature[] b = installed.signatures;
        return a != null && a.length > 0 && b != null && Arrays.equals(a, b);
    }
}
