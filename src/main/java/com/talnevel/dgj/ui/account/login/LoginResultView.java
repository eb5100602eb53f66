/*
 * Callback for a successful login, returning the phone and password used.
 */
package com.talnevel.dgj.ui.account.login;

import presenter.BaseView;

/**
 * 登录结果
 */
public interface LoginResultView extends BaseView {
    void onLoginSuccess(String phone, String pwd);
}
