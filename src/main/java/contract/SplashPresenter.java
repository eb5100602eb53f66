/*
 * Contract the splash screen uses to start the version check.
 */
package contract;

/**
 * 闪屏页：检查版本
 */
public interface SplashPresenter {
    void loadVersionInfo(boolean showLoading);
}
