/*
 * Declares the requests a login screen's presenter serves: policy lookup, user-info code request,
 * login, logout and the institution list.
 */
package app.login;

import com.talnevel.dgj.entity.common.CommonOrgIdReq;

public interface LoginContract {

    void queryPolicyInfo(CommonOrgIdReq data);

    void sendSmsCode(String phoneNum, boolean showLoading);

    void login(String phoneNumber, String userId);

    void logout();

    void loadInstitutions();
}
