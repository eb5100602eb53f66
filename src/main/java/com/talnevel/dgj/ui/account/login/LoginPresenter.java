/*
 * Starts a login with a phone number and an already-prepared password.
 */
package com.talnevel.dgj.ui.account.login;

/**
 * 手机号 + 密码登录
 */
public interface LoginPresenter {
    void login(String phone, String pwd);
}
