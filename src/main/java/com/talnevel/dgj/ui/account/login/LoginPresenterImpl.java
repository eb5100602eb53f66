/*
 * Calls the password-login API and reacts to its three events. Start shows loading. A response
 * clears the token-invalidated flag, stores the result in UserCache and PolicyCache, then tells
 * the view. An error hides loading and shows the message. Each UI step is skipped when no view is
 * attached.
 */
package com.talnevel.dgj.ui.account.login;

import com.talnevel.dgj.ui.base.UenBaseActivity;

import app.service.AccountApi;
import app.service.AccountApiImpl;
import app.session.UserCache;
import config.AppConfig;
import config.PolicyCache;
import kotlin.Unit;
import presenter.BasePresenter;

/**
 * 登录成功后缓存登录结果（之后启动直接进入首页），再通知界面
 */
public final class LoginPresenterImpl extends BasePresenter<LoginResultView, UenBaseActivity> implements LoginPresenter {
    private final AccountApi model;

    public LoginPresenterImpl(LoginResultView view, UenBaseActivity activity) {
        super(view, activity);
        // The API model is built from the activity passed in, which is the same activity the base
        // presenter holds.
        this.model = new AccountApiImpl(activity);
    }

    @Override
    public void login(String phone, String pwd) {
        model.loginByPassword(phone, pwd, dispatcher -> {
            dispatcher.setStartListener(disposable -> {
                LoginResultView view = getView();
                if (view != null) {
                    view.showLoading();
                }
                return Unit.INSTANCE;
            });
            dispatcher.setNextListener(response -> {
                // The flag is cleared before the new token is cached, so the fresh login is not
                // treated as expired.
                AppConfig.INSTANCE.setTokenInvalidated(false);
                // The response goes to both the session cache and PolicyCache before the view is
                // notified, so the next screen can read it.
                UserCache.INSTANCE.setLoginResponse(response);
                PolicyCache.INSTANCE.saveLoginResponse(response);
                // getView can return null once the screen is gone; the cached data is still kept
                // in that case.
                LoginResultView view = getView();
                if (view != null) {
                    view.hideLoading();
                    view.onLoginSuccess(phone, pwd);
                }
                return Unit.INSTANCE;
            });
            dispatcher.setErrorListener(error -> {
                LoginResultView view = getView();
                if (view != null) {
                    view.hideLoading();
                    // Shows the error's message text; showMessage in the views ignores null.
                    view.showMessage(error.getErrorMessage());
                }
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
    }
}
