package app.password.pay;

import presenter.BaseView;

/**
 * 提现密码页视图接口：每个界面只实现它用到的结果
 */
public interface PayPasswordView extends BaseView {
    // 提现密码已修改
    default void onPasswordUpdated() {
    }

    // 提现密码已设置
    default void onPasswordVerified() {
    }

    // 提现密码已重置（忘记密码）
    default void onPasswordReset() {
    }

    // 验证码已发送
    default void onSmsCodeSent() {
    }
}
