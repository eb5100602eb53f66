/*
 * Signs in with phone and password. submitLogin checks the fields in order and shows the first
 * problem it finds. It then encrypts the password and hands both to the presenter. On success the
 * presenter calls onLoginSuccess, which saves the credentials, opens the main screen and closes
 * this one. Registration is started for a result so that a completed registration also closes
 * login.
 */
package com.talnevel.dgj.ui.account.login;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.talnevel.dgj.ui.account.password.ForgetPwdActivity;
import com.talnevel.dgj.ui.account.register.RegisterInstitutionActivity;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.ui.main.MainActivity;
import com.talnevel.sxzfzs.R;

import org.jetbrains.anko.internals.AnkoInternals;

import app.core.FormValidator;
import app.core.UserPrefs;
import crypto.AesUtil;
import kotlin.Pair;

/**
 * 登录：手机号 + 登录密码；可去注册机构、找回密码
 */
public final class LoginActivity extends UenBaseActivity implements LoginResultView {
    /**
     * Request code for registration, checked in onActivityResult.
     */
    private static final int REQUEST_REGISTER = 1;
    public LoginPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.account_activity_login;
    }

    @Override
    public void setupAgentWeb() {
        this.presenter = new LoginPresenterImpl(this, this);
    }

    @Override
    public void initViews() {
        ((EditText) findViewById(R.id.etPhone)).setText(UserPrefs.getPhone(this));
        findViewById(R.id.btnLogin).setOnClickListener(v -> submitLogin());
        findViewById(R.id.tvRegister).setOnClickListener(v ->
                AnkoInternals.internalStartActivityForResult(this, RegisterInstitutionActivity.class, REQUEST_REGISTER, new Pair[0]));
        findViewById(R.id.tvForgetPwd).setOnClickListener(v ->
                AnkoInternals.internalStartActivity(this, ForgetPwdActivity.class, new Pair[0]));
    }

    /**
     * 手机号不能为空且须为11位手机号，密码不能为空；密码与注册页同样加密后发送并保存
     */
    public final void submitLogin() {
        // Spaces are removed everywhere in the phone number, so "138 0013 8000" becomes
        // "13800138000". The password is only trimmed at its ends.
        String phone = ((EditText) findViewById(R.id.etPhone)).getText().toString().trim().replace(" ", "");
        String pwd = ((EditText) findViewById(R.id.etPassword)).getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showMessage("请输入手机号");
        } else if (!FormValidator.Companion.isMobileNumber(phone)) {
            showMessage("请输入正确的手机号");
        } else if (TextUtils.isEmpty(pwd)) {
            showMessage("请输入密码");
        } else {
            // Only runs after every check passes. The presenter receives the encrypted hex string,
            // not the typed password.
            presenter.login(phone, AesUtil.encryptToHex(pwd, "hmIGIXsWCuitjH7tsKuVtt=="));
        }
    }

    @Override
    public void onLoginSuccess(String phone, String pwd) {
        // The pwd passed back here is the same encrypted hex string that submitLogin gave the
        // presenter, so that string is what UserPrefs stores.
        UserPrefs.setPhone(this, phone);
        UserPrefs.setPassword(this, pwd);
        AnkoInternals.internalStartActivity(this, MainActivity.class, new Pair[0]);
        // Finishing removes login from the back stack, so Back from the main screen does not
        // return here.
        finish();
    }

    /**
     * 注册后已自动登录进入首页：登录页随之关闭
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_REGISTER && resultCode == RESULT_OK) {
            finish();
        }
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
}
