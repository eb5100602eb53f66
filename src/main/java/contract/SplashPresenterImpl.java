/*
 * Delegates the version request to a VersionApiClient and routes the outcome to the splash view.
 * retryInit is always called first, on both success and failure. The result then goes to
 * onVersionChecked on success, or the error message to onDomainFailed on failure.
 */
package contract;

import com.trello.rxlifecycle2.LifecycleProvider;

import app.service.VersionApi;
import app.service.VersionApiClient;
import kotlin.Unit;

/**
 * 版本检查：成功交给 onVersionChecked，失败交给 onDomainFailed（换下一个域名重试）
 */
public final class SplashPresenterImpl implements SplashPresenter {
    private final SplashView view;
    private final VersionApi model;

    public SplashPresenterImpl(SplashView view, LifecycleProvider<?> lifecycleProvider) {
        this.view = view;
        // The lifecycle provider is passed to the client together with the request.
        this.model = new VersionApiClient(lifecycleProvider);
    }

    @Override
    public void loadVersionInfo(boolean showLoading) {
        // The Kotlin-style dispatcher block registers start, next and error listeners; each lambda
        // returns Unit.INSTANCE because the callbacks are Kotlin functions returning Unit.
        model.getVersionInfo(dispatcher -> {
            dispatcher.setStartListener(disposable -> {
                // The loading indicator appears only when the caller asks for it.
                if (showLoading) {
                    view.showLoading();
                }
                return Unit.INSTANCE;
            });
            dispatcher.setNextListener(response -> {
                // Runs before the result is handled, on both the success and the error path.
                view.retryInit();
                view.onVersionChecked(response.getResult());
                return Unit.INSTANCE;
            });
            dispatcher.setErrorListener(error -> {
                view.retryInit();
                view.onDomainFailed(error.getErrorMessage());
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
    }
}
