/*
 * Resets the withdrawal password through an SMS check. The phone number comes from the cached
 * user, and a code is sent to it through the presenter. onSmsCodeSent then locks the button for 60
 * seconds. submit checks the fields in order and sends both passwords encrypted together with the
 * code. onPasswordReset closes the screen with RESULT_OK. The countdown is cancelled in onDestroy.
 */
package com.talnevel.dgj.ui.account.password;

import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.CommonPasswordRequest;
import com.talnevel.dgj.entity.request.UserInfo;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.sxzfzs.R;

import app.core.FormValidator;
import app.password.pay.PayPasswordPresenter;
import app.password.pay.PayPasswordPresenterImpl;
import app.password.pay.PayPasswordView;
import app.session.UserCache;
import app.ui.attrs.ViewIds;
import crypto.AesUtil;
import format.PhoneMasker;
import kotlin.text.StringsKt;

/**
 * 忘记提现密码：验证码发到账户手机号，校验后重设提现密码，成功返回 RESULT_OK
 */
public final class WithdrawalForgetPwdActivity extends UenBaseActivity implements PayPasswordView {
    // 短信类型：注册 100001、忘记登录密码 100002，忘记提现密码取其后一个（推定）
    public static final String SMS_TYPE = "100003";
    public UserInfo userInfo;
    public PayPasswordPresenter presenter;
    public CountDownTimer timer;

    @Override
    public int getLayoutId() {
        return R.layout.account_activity_withdrawal_forget_pwd;
    }

    @Override
    public void readIntentExtras() {
        CommonResponse<UserInfo> response = UserCache.INSTANCE.getUserInfo();
        // Stays null when no user is cached. getPhone then returns "" and the user id is sent as
        // "".
        userInfo = response != null ? response.getResult() : null;
    }

    @Override
    public void setupAgentWeb() {
        ((TextView) findViewById(ViewIds.tvCenter)).setText("忘记提现密码");
        ((TextView) findViewById(R.id.tvPhone)).setText("验证码将发送至" + PhoneMasker.mask(getPhone()));
        presenter = new PayPasswordPresenterImpl(this, this);
    }

    @Override
    public void initViews() {
        // Each tap sends a new code to the account phone; the button stays clickable until
        // onSmsCodeSent disables it.
        findViewById(ViewIds.btnGetCode).setOnClickListener(v -> presenter.sendSmsCode(SMS_TYPE, getPhone()));
        findViewById(ViewIds.btnConfirm).setOnClickListener(v -> submit());
    }

    private String getPhone() {
        return userInfo != null ? userInfo.getPhoneNumber() : "";
    }

    private String textOf(int id) {
        // Leading and trailing whitespace is removed, so a field holding only spaces fails the
        // blank checks below.
        return StringsKt.trim(((EditText) findViewById(id)).getText()).toString();
    }

    public void submit() {
        String smsCode = textOf(ViewIds.etSmsCode);
        String newPwd = textOf(ViewIds.etNewPwd);
        String confirmPwd = textOf(ViewIds.etConfirmPwd);
        // Only the first failing check is reported, in this order: code, new password,
        // confirmation, length, simplicity, match.
        if (StringsKt.isBlank(smsCode)) {
            showMessage("请输入验证码");
        } else if (StringsKt.isBlank(newPwd)) {
            showMessage("新密码不能为空");
        } else if (StringsKt.isBlank(confirmPwd)) {
            showMessage("确认密码不能为空");
        } else if (newPwd.length() < 6) {
            showMessage("请输入6位数的密码");
        } else if (FormValidator.Companion.hasSequentialDigits(newPwd) || FormValidator.Companion.hasRepeatedDigits(newPwd)) {
            showMessage("密码设置过于简单,请重新设置");
        } else if (!newPwd.equals(confirmPwd)) {
            showMessage("新密码与确认密码不一致");
        } else {
            // Falls back to "" when there is no cached user or the user id is null.
            String userId = userInfo != null ? userInfo.getUserId() : null;
            // same cipher and key as WithdrawalPwdActivity
            presenter.resetPassword(new CommonPasswordRequest(userId != null ? userId : "", getPhone(),
                    AesUtil.encryptToHex(newPwd, "YOUR_SECRET_KEY"), AesUtil.encryptToHex(confirmPwd, "YOUR_SECRET_KEY"),
                    null, smsCode));
        }
    }

    @Override
    public void onSmsCodeSent() {
        showMessage("验证码发送成功");
        final Button getCode = (Button) findViewById(ViewIds.btnGetCode);
        // The button stays unclickable until onFinish, so no second code can be sent during the
        // countdown.
        getCode.setClickable(false);
        // Counts down 60 seconds and ticks about once a second.
        timer = new CountDownTimer(60000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left: 45200 ms remaining shows "45秒后重新获取".
                getCode.setText(millisUntilFinished / 1000L + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                getCode.setText("重新获取");
                getCode.setClickable(true);
            }
        }.start();
    }

    @Override
    public void onPasswordReset() {
        showMessage("提现密码重置成功");
        // RESULT_OK tells the calling screen that the reset succeeded.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showLoading() {
        showLoading("");
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showMessage(String message) {
        if (message != null) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from updating the button after the screen is destroyed; timer is
        // null if no code was ever sent.
        if (timer != null) {
            timer.cancel();
        }
    }
}
