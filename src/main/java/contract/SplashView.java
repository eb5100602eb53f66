/*
 * Callbacks for the splash screen: loading, retrying init, a toast, the checked version and a
 * domain failure.
 */
package contract;

import com.talnevel.dgj.entity.response.VersionInfo;

/**
 * 闪屏页：版本检查的结果
 */
public interface SplashView {
    void showLoading();

    void retryInit();

    void showToast(String msg);

    void onVersionChecked(VersionInfo data);

    void onDomainFailed(String msg);
}
