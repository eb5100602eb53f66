/*
 * Fills the user and policy caches as a direct agent of org ORG001 would after login. The caller
 * chooses the user type, and the policies are P1 and P2. The login response goes to both caches
 * before the user info, which is parsed from JSON that includes checkStatus, isAuth, auditStatus
 * and orgType.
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

/** The state the app holds after a direct agent (user type as given) of org ORG001 logs in, with two policies. */
public final class DirectAgentSession {
    private DirectAgentSession() {
    }

    /**
     * The user type is spliced into the JSON unescaped, so it must be plain text with no quotes.
     */
    public static void signIn(String userType) {
        CommonResponse<LoginResponse> login = new CommonResponse<>(new ResponseMeta("0000", "成功"),
                new LoginResponse("token-13800000000"), null);
        UserCache.INSTANCE.setLoginResponse(login);
        PolicyCache.INSTANCE.saveLoginResponse(login);
        UserInfo user = new Gson().fromJson("{\"userId\":\"U001\",\"phoneNumber\":\"13800000000\",\"userName\":\"张三\","
                + "\"userType\":\"" + userType + "\",\"checkStatus\":\"00\",\"isAuth\":\"1\",\"auditStatus\":\"01\",\"orgType\":\"01\","
                + "\"orgId\":\"ORG001\",\"orgName\":\"总代机构\",\"orgCode\":\"NO001\",\"recommendCode\":\"R1\",\"hasMsg\":0}", UserInfo.class);
        UserCache.INSTANCE.setUserInfo(new CommonResponse<>(new ResponseMeta("0000", "成功"), user, null));
        // Arrays.asList gives a fixed-size list, so the saved policy list cannot grow or shrink.
        PolicyCache.INSTANCE.setPolicyDetail(Arrays.asList(
                new SelectPolicyInfoResponse("01", "电签政策", "P1", false, null),
                new SelectPolicyInfoResponse("02", "大POS政策", "P2", false, null)));
    }
}
