/*
 * Fills the UserCache and PolicyCache singletons with one successful login, the user record and
 * two policy entries, so a test can open a screen that reads them without going through the login
 * flow.
 */
package support;

import com.google.gson.Gson;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.ResponseMeta;
import com.talnevel.dgj.entity.request.UserInfo;
import com.talnevel.dgj.entity.response.LoginResponse;
import com.talnevel.dgj.entity.response.SelectPolicyInfoResponse;

import java.util.Arrays;

import app.session.UserCache;
import config.PolicyCache;

/** A signed-in agent (org ORG100, user U100) with two policies, as the app holds it after login. */
public final class GSession {
    private GSession() {
    }

    /**
     * Each value is built here from constants, so every call stores the same session data.
     */
    public static void signIn() {
        ResponseMeta ok = new ResponseMeta("0000", "成功");
        // The same login response object goes into both caches, so both hold the same token and
        // the same success meta.
        CommonResponse<LoginResponse> login = new CommonResponse<>(ok, new LoginResponse("token-13800000000"), null);
        UserCache.INSTANCE.setLoginResponse(login);
        PolicyCache.INSTANCE.saveLoginResponse(login);
        // The user is parsed from JSON rather than built field by field; any field the JSON lacks
        // keeps UserInfo's default.
        UserInfo user = new Gson().fromJson("{\"userId\":\"U100\",\"phoneNumber\":\"13800000000\",\"userName\":\"张三\","
                + "\"userType\":\"02\",\"checkStatus\":\"00\",\"orgType\":\"02\",\"orgId\":\"ORG100\",\"orgName\":\"测试机构\","
                + "\"orgCode\":\"JG100\",\"isAuth\":\"1\",\"recommendCode\":\"R1\"}", UserInfo.class);
        // The user info is wrapped in the same "0000" meta as the login, so it reads as a
        // successful response.
        UserCache.INSTANCE.setUserInfo(new CommonResponse<>(ok, user, null));
        // Copied into an ArrayList because Arrays.asList gives a fixed-size list; that way adding
        // to or removing from the cached list does not throw UnsupportedOperationException.
        PolicyCache.INSTANCE.setPolicyDetail(new java.util.ArrayList<>(Arrays.asList(
                new SelectPolicyInfoResponse("01", "电签", "P1", false, null),
                new SelectPolicyInfoResponse("02", "大POS", "P2", false, null))));
    }
}
