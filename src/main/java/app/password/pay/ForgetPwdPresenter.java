/*
 * Sends a verification code to a phone, and resets with that code plus the new password entered
 * twice.
 */
package app.password.pay;

/**
 * 忘记登录密码：发送验证码、重置密码
 */
public interface ForgetPwdPresenter {
    void sendVerifyCode(String type, String phoneNumber);

    void resetPassword(String smsCode, String password, String confirmPassword, String phoneNumber);
}
