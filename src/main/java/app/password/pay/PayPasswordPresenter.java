/*
 * Withdrawal-password actions; all take a CommonPasswordRequest except sendSmsCode, which needs
 * only a code type and a phone number.
 */
package app.password.pay;

import com.talnevel.dgj.entity.request.CommonPasswordRequest;

/**
 * 提现密码：修改、设置、忘记后重置、发送验证码
 */
public interface PayPasswordPresenter {
    void updatePassword(CommonPasswordRequest data);

    void verifyPassword(CommonPasswordRequest data);

    void resetPassword(CommonPasswordRequest data);

    void sendSmsCode(String type, String phoneNumber);
}
