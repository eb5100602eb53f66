/*
 * Everything the forgot-password presenter drives, always through a getView() result it has
 * checked for null.
 */
package app.password.pay;

/**
 * 忘记登录密码页视图接口
 */
public interface ForgetPwdView {
    void showLoading();

    // 请求结束，关闭加载框
    void onRetry();

    void showError(String message);

    // 验证码已发送
    void onCodeSent();

    // 密码重置成功
    void onResetSuccess();
}
