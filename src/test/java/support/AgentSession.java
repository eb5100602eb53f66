/*
 * Puts the app's caches into the state a signed-in agent of org ORG001 leaves behind. It stores
 * the same login response in both the user cache and the policy cache, parses the user record from
 * JSON into UserInfo, and saves two policies. It has no network calls, so tests can call it before
 * building any screen.
 */
package support;

import com.google.gson.Gson;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.ResponseMeta;
import com.talnevel.dgj.entity.request.UserInfo;
import com.talnevel.dgj.entity.response.LoginResponse;
import com.talnevel.dgj.entity.response.SelectPolicyInfoResponse;

import java.util.ArrayList;
import java.util.Arrays;

import app.session.UserCache;
import config.PolicyCache;

/** A signed-in agent of org ORG001 with two policies, as the app holds it after login. */
public final class AgentSession {
    private AgentSession() {
    }

    /**
     * Both caches get the login response, and the user info and policies are set after it.
     */
    public static void signIn() {
        ResponseMeta ok = new ResponseMeta("0000", "成功");
        CommonResponse<LoginResponse> login = new CommonResponse<>(ok, new LoginResponse("token-13800000000"), null);
        UserCache.INSTANCE.setLoginResponse(login);
        PolicyCache.INSTANCE.saveLoginResponse(login);
        UserInfo user = new Gson().fromJson("{\"userId\":\"U001\",\"phoneNumber\":\"13800000000\",\"userType\":\"02\","
                + "\"orgId\":\"ORG001\",\"orgName\":\"总部机构\",\"orgCode\":\"900001\",\"odName\":\"sxzf\"}", UserInfo.class);
        UserCache.INSTANCE.setUserInfo(new CommonResponse<>(ok, user, null));
        // Wrapped in a new ArrayList, so the saved list can grow or shrink.
        PolicyCache.INSTANCE.setPolicyDetail(new ArrayList<>(Arrays.asList(new SelectPolicyInfoResponse("01", "标准政策", "P01", false, null),
                new SelectPolicyInfoResponse("02", "优惠政策", "P02", false, null))));
    }
}
