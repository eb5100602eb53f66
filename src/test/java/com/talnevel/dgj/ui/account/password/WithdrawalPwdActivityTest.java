/*
 * Covers the withdrawal-password screen in both of its modes, plus the forget flow. open signs in
 * with the given flag, clicks the settings item and builds the screen from the started intent.
 * With "0" the screen is in first-time mode: the current-password row is hidden and requests go to
 * user/setNewWithdrawPwd. With "1" it is in change mode and uses user/updateWithdrawPwd. submit
 * fills old, new and confirm, then presses confirm. The forget test follows the for-result intent
 * into WithdrawalForgetPwdActivity, then feeds its OK result back to the first screen.
 */
package com.talnevel.dgj.ui.account.password;

import static com.talnevel.dgj.ui.account.AccountFixtures.text;
import static com.talnevel.dgj.ui.account.AccountFixtures.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.talnevel.dgj.ui.account.AccountFixtures;
import com.talnevel.dgj.ui.account.settings.SettingsActivity;
import com.talnevel.sxzfzs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.StandInBackend;
import support.Backend;

/** The withdrawal password: first set, changed, and reset by SMS code when forgotten. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawalPwdActivityTest {
    private StandInBackend backend;

    @Before
    public void setUp() {
        // Kept so tests can read the recorded requests for each endpoint.
        backend = Backend.get();
    }

    private WithdrawalPwdActivity open(String hasWithdrawPwd) {
        AccountFixtures.signIn(hasWithdrawPwd);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.tvWithdrawalPwd).performClick();
        return Robolectric.buildActivity(WithdrawalPwdActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
    }

    private static void submit(Activity activity, String old, String pwd, String confirm) {
        type(activity, R.id.etOldPwd, old);
        type(activity, R.id.etNewPwd, pwd);
        type(activity, R.id.etConfirmPwd, confirm);
        activity.findViewById(R.id.btnConfirm).performClick();
    }

    @Test
    public void firstPasswordIsSet() {
        WithdrawalPwdActivity activity = open("0");
        assertEquals("提现密码", text(activity, R.id.tvTitle));
        assertEquals(View.GONE, activity.findViewById(R.id.llCurrentPwd).getVisibility());
        // The old field is empty, yet the request still goes out, so first-time mode skips the
        // old-password checks.
        submit(activity, "", "135790", "135790");
        Backend.await(activity::isFinishing);
        JsonObject body = backend.requests("user/setNewWithdrawPwd").get(0).body();
        // The user id and phone come from the signed-in session, not from the form.
        assertEquals("U100", body.get("userId").getAsString());
        assertEquals("13812345678", body.get("phoneNumber").getAsString());
        // The new password is not sent as typed.
        assertNotEquals("135790", body.get("newWithdrawPwd").getAsString());
        assertEquals("提现密码设置成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void existingPasswordIsChangedWithTheOldOne() {
        WithdrawalPwdActivity activity = open("1");
        assertEquals("修改提现密码", text(activity, R.id.tvTitle));
        // "246801" is the old password used throughout change mode; old and new must reach the
        // server as different values.
        submit(activity, "246801", "135790", "135790");
        Backend.await(activity::isFinishing);
        JsonObject body = backend.requests("user/updateWithdrawPwd").get(0).body();
        assertNotEquals(body.get("newWithdrawPwd"), body.get("oldWithdrawPwd"));
        assertEquals("提现密码修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void everyInputCheckStopsTheRequestInItsOrder() {
        WithdrawalPwdActivity activity = open("1");
        // Rows follow the screen's order of checks: empty old, old length, empty new, empty
        // confirm, new length, too simple, then mismatch. The same six-digit message serves both
        // old and new. Both "123456" and "888888" hit the too-simple rule. "135790" against
        // "135791" passes everything else and fails only the match.
        String[][] cases = {
                {"", "135790", "135790", "原密码不能为空"},
                {"24680", "135790", "135790", "请输入6位数的密码"},
                {"246801", "", "135790", "新密码不能为空"},
                {"246801", "135790", "", "确认密码不能为空"},
                {"246801", "13579", "13579", "请输入6位数的密码"},
                {"246801", "123456", "123456", "密码设置过于简单,请重新设置"},
                {"246801", "888888", "888888", "密码设置过于简单,请重新设置"},
                {"246801", "135790", "135791", "新密码与确认密码不一致"},
        };
        for (String[] c : cases) {
            ShadowToast.reset();
            submit(activity, c[0], c[1], c[2]);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // No row reached the server.
        assertTrue(backend.requests("user/updateWithdrawPwd").isEmpty());
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() {
        WithdrawalPwdActivity withdrawal = open("1");
        withdrawal.findViewById(R.id.tvForget).performClick();
        // The forget screen is started for a result, so it is built from that recorded intent.
        Intent intent = shadowOf(withdrawal).getNextStartedActivityForResult().intent;
        WithdrawalForgetPwdActivity activity = Robolectric.buildActivity(WithdrawalForgetPwdActivity.class, intent).setup().get();

        activity.findViewById(R.id.btnGetCode).performClick();
        // Waits for the send reply; the body carries the session's phone, not a typed one.
        Backend.await(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("13812345678", backend.requests("user/main/sendMsgValidator").get(0).body().get("phoneNumber").getAsString());

        type(activity, R.id.etSmsCode, "");
        type(activity, R.id.etNewPwd, "135790");
        type(activity, R.id.etConfirmPwd, "135790");
        activity.findViewById(R.id.btnConfirm).performClick();
        // An empty code is rejected locally, with no request.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.etSmsCode, "654321");
        activity.findViewById(R.id.btnConfirm).performClick();
        // "654321" goes to the server and comes back with the wrong-code toast, and the screen
        // stays open for another try.
        Backend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(activity, R.id.etSmsCode, "123456");
        activity.findViewById(R.id.btnConfirm).performClick();
        Backend.await(activity::isFinishing);
        // The wrong-code attempt was the first request to user/forgetWithdrawPwd, so the
        // successful one is at index 1.
        assertEquals("U100", backend.requests("user/forgetWithdrawPwd").get(1).body().get("userId").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // Passing the OK result back to the withdrawal screen makes it finish as well.
        shadowOf(withdrawal).receiveResult(intent, Activity.RESULT_OK, null);
        assertTrue(withdrawal.isFinishing());
    }
}
