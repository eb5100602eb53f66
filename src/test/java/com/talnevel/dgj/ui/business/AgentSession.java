/*
 * Fills the process-wide caches that signed-in screens read, and adds small helpers for driving
 * views under Robolectric. The helpers find the last window added, a laid-out list row, the shown
 * dialog holding a view, and click a row. signIn must run before an activity is built, so the
 * screen finds the login, user info and policy P01 as it starts. The list helpers lay the list out
 * at a fixed size because rows only get view holders after measure and layout.
 */
package com.talnevel.dgj.ui.business;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.ResponseMeta;
import com.talnevel.dgj.entity.request.UserInfo;
import com.talnevel.dgj.entity.response.LoginResponse;
import com.talnevel.dgj.entity.response.SelectPolicyInfoResponse;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import app.session.UserCache;
import config.PolicyCache;

/** The signed-in agent the terminal and wallet screens read (org ORG100, one cached policy). */
public final class AgentSession {
    private AgentSession() {
    }

    /**
     * userJson is spliced in after the fixed orgId and orgName members, so it must be one or more
     * JSON members without braces. For example, "hasWithdrawPwd":"1" gives
     * {"orgId":"ORG100","orgName":"测试机构","hasWithdrawPwd":"1"}.
     */
    public static void signIn(String userJson) {
        ResponseMeta ok = new ResponseMeta("0000", "成功");
        CommonResponse<LoginResponse> login = new CommonResponse<>(ok, new LoginResponse("token-13800000000"), null);
        UserCache.INSTANCE.setLoginResponse(login);
        // The same login response goes into both caches, so either one yields the token.
        PolicyCache.INSTANCE.saveLoginResponse(login);
        UserInfo user = new Gson().fromJson("{\"orgId\":\"ORG100\",\"orgName\":\"测试机构\"," + userJson + "}", UserInfo.class);
        UserCache.INSTANCE.setUserInfo(new CommonResponse<>(ok, user, null));
        // The anonymous TypeToken subclass carries the generic List type to Gson at runtime,
        // giving one policy: P01 with deviceType 01.
        List<SelectPolicyInfoResponse> policies = new Gson().fromJson(
                "[{\"deviceType\":\"01\",\"policyName\":\"电签政策\",\"policyId\":\"P01\"}]",
                new TypeToken<List<SelectPolicyInfoResponse>>() { }.getType());
        PolicyCache.INSTANCE.setPolicyDetail(policies);
    }

    /** The window last opened over the activity (a filter popup). */
    public static View topWindow(Activity activity) {
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        // The last view the shadow window manager recorded is the newest window; with no window
        // open, get(-1) throws IndexOutOfBoundsException.
        return views.get(views.size() - 1);
    }

    /** The row at position of a list, laid out (viewId 0: the row itself, else a view in it). */
    public static View row(RecyclerView list, int position, int viewId) {
        // An exact 1080x1920 measure and layout binds holders for the visible positions. For a
        // position not laid out, findViewHolderForAdapterPosition returns null and reading
        // itemView throws NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return viewId == 0 ? row : row.findViewById(viewId);
    }

    /** The shown dialog holding viewId (not the loading dialog). */
    public static Dialog dialogWith(int viewId) {
        // Dismissed dialogs remain in the shown list, hence the isShowing check; when no shown
        // dialog holds viewId the result is null.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(viewId) != null) {
                return dialog;
            }
        }
        return null;
    }

    public static void clickRow(RecyclerView list, int position) {
        row(list, position, 0).performClick();
    }

    /**
     * The default user has hasWithdrawPwd set to 1.
     */
    public static void signIn() {
        signIn("\"hasWithdrawPwd\":\"1\"");
    }
}
