/*
 * Builds a signed-in user for the account-screen tests. signIn parses a fixed JSON user with Gson,
 * wraps it in a CommonResponse in the UserCache singleton, and stores its phone through UserPrefs,
 * so screens that read either source see the same user. type and text set and read a view's text
 * by id.
 */
package com.talnevel.dgj.ui.account;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talnevel.dgj.App;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.UserInfo;

import app.core.UserPrefs;
import app.session.UserCache;

/** A signed-in agent for the account screens: the cached user info and the stored phone. */
public final class AccountFixtures {
    private AccountFixtures() {
    }

    /**
     * hasWithdrawPwd is the only variable field. The rest are the values the account tests assert
     * against, such as userId U100, recommendCode INV100 and orgId ORG100.
     */
    public static UserInfo signIn(String hasWithdrawPwd) {
        UserInfo info = new Gson().fromJson("{\"userId\":\"U100\",\"phoneNumber\":\"13812345678\",\"recommendCode\":\"INV100\","
                + "\"identityNo\":\"110101199001011234\",\"userName\":\"张小三\",\"userType\":\"02\",\"checkStatus\":\"00\","
                + "\"isAuth\":\"1\",\"orgType\":\"02\",\"orgId\":\"ORG100\",\"orgName\":\"示例商贸\",\"orgCode\":\"C100\","
                + "\"userEmail\":\"old@example.com\",\"hasWithdrawPwd\":\"" + hasWithdrawPwd + "\"}", UserInfo.class);
        UserCache.INSTANCE.setUserInfo(new CommonResponse<>(null, info, null));
        UserPrefs.setPhone(App.getInstance(), info.getPhoneNumber());
        return info;
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        // It casts to TextView, so it also reads EditText and Button ids, since both extend
        // TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
