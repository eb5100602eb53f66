/*
 * Both actions hand their arguments to AccountApi and configure the CallbackDispatcher they get
 * back. listen adds the shared start and error listeners, then each action adds its own success
 * listener. Every listener fetches the view afresh and does nothing if getView() returns null.
 * onRetry runs on success and failure alike, so the loading view closes on either outcome.
 */
package app.password.pay;

import app.callback.CallbackDispatcher;
import app.service.AccountApi;
import app.service.AccountApiImpl;

import com.talnevel.dgj.ui.base.UenBaseActivity;

import kotlin.Unit;
import presenter.BasePresenter;

/**
 * 忘记登录密码页控制器：验证码经 AccountApi.verifyValidator，重置经 AccountApi.changeBindingInfo
 */
public final class ForgetPwdPresenterImpl extends BasePresenter<ForgetPwdView, UenBaseActivity> implements ForgetPwdPresenter {
    /**
     * Built once in the constructor from the activity and shared by both actions.
     */
    private final AccountApi accountModel;

    public ForgetPwdPresenterImpl(ForgetPwdView view, UenBaseActivity activity) {
        super(view, activity);
        this.accountModel = new AccountApiImpl(activity);
    }

    @Override
    public void sendVerifyCode(String type, String phoneNumber) {
        accountModel.verifyValidator(type, phoneNumber, dispatcher -> {
            listen(dispatcher);
            dispatcher.setNextListener(response -> {
                ForgetPwdView view = getView();
                if (view != null) {
                    // onRetry comes first, so the loading view is already closed when onCodeSent
                    // runs.
                    view.onRetry();
                    view.onCodeSent();
                }
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
    }

    @Override
    public void resetPassword(String smsCode, String password, String confirmPassword, String phoneNumber) {
        // Both password fields are passed on as typed; nothing here compares them.
        accountModel.changeBindingInfo(smsCode, password, confirmPassword, phoneNumber, dispatcher -> {
            listen(dispatcher);
            dispatcher.setNextListener(response -> {
                ForgetPwdView view = getView();
                if (view != null) {
                    view.onRetry();
                    view.onResetSuccess();
                }
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
    }

    // 开始时显示加载框，出错时关闭加载框并提示
    private void listen(CallbackDispatcher<?> dispatcher) {
        dispatcher.setStartListener(disposable -> {
            ForgetPwdView view = getView();
            if (view != null) {
                view.showLoading();
            }
            return Unit.INSTANCE;
        });
        dispatcher.setErrorListener(error -> {
            ForgetPwdView view = getView();
            if (view != null) {
                view.onRetry();
                // A null error still closes the loading view and passes null to showError.
                view.showError(error != null ? error.toString() : null);
            }
            return Unit.INSTANCE;
        });
    }
}
