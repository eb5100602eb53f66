/*
 * Tests the forgotten-password screen reached from the login link. setUp builds LoginActivity,
 * clicks tvForgetPwd and builds ForgetPwdActivity from the Intent that click started. submit fills
 * all four fields and taps submit. The tests cover requesting an SMS code and resetting the
 * password, the order in which local checks reject input before any request, and a code rejected
 * by the server.
 */
package com.talnevel.dgj.ui.account.password;

import static com.talnevel.dgj.ui.account.AccountFixtures.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonObject;
import com.talnevel.dgj.ui.account.login.LoginActivity;
import com.talnevel.sxzfzs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.core.UserPrefs;
import backend.StandInBackend;
import support.Backend;

@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {
    private StandInBackend backend;
    private ForgetPwdActivity activity;

    @Before
    public void setUp() {
        backend = Backend.get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tvForgetPwd).performClick();
        activity = Robolectric.buildActivity(ForgetPwdActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    private void submit(String phone, String code, String pwd, String confirm) {
        type(activity, R.id.etPhone, phone);
        type(activity, R.id.etCode, code);
        type(activity, R.id.etPwd, pwd);
        type(activity, R.id.etPwdConfirm, confirm);
        activity.findViewById(R.id.btnSubmit).performClick();
    }

    @Test
    public void codeThenNewPasswordResetsIt() {
        // The phone is typed with spaces. The reset body must carry 13812345678 with the spaces
        // removed, and that number is saved to UserPrefs.
        type(activity, R.id.etPhone, "138 1234 5678");
        activity.findViewById(R.id.btnGetCode).performClick();
        Backend.await(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The code request for this flow carries type 100002.
        assertEquals("100002", backend.requests("user/main/sendMsgValidator").get(0).body().get("type").getAsString());

        submit("138 1234 5678", "123456", "new123", "new123");
        Backend.await(activity::isFinishing);
        JsonObject body = backend.requests("user/main/userForgetPwd").get(0).body();
        assertEquals("13812345678", body.get("phoneNumber").getAsString());
        assertEquals("123456", body.get("smsCode").getAsString());
        // Only checks that the password is not sent as typed; the transformed value is not pinned.
        assertNotEquals("new123", body.get("password").getAsString());
        assertEquals("恭喜您，修改密码成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("13812345678", UserPrefs.getPhone(activity));
    }

    @Test
    public void everyInputCheckStopsTheRequestInItsOrder() {
        // Each row is phone, code, password, confirmation and expected toast. Rows go from the
        // earliest check to the latest, and each passes the earlier checks and fails one: empty
        // phone, 10-digit phone, empty code, 5-digit code, passwords of 5 and 11 characters
        // against the 6 to 10 limit, an underscore, a mismatch, and finally 123456, which passes
        // length and characters but is too simple.
        String[][] cases = {
                {"", "123456", "new123", "new123", "手机号不能为空"},
                {"1381234567", "123456", "new123", "new123", "请输入正确的手机号码"},
                {"13812345678", "", "new123", "new123", "请输入验证码"},
                {"13812345678", "12345", "new123", "new123", "请输入正确的验证码"},
                {"13812345678", "123456", "new12", "new12", "密码长度只能为6~10位"},
                {"13812345678", "123456", "new12345678", "new12345678", "密码长度只能为6~10位"},
                {"13812345678", "123456", "new_123", "new_123", "密码不能含有特殊字符"},
                {"13812345678", "123456", "new123", "new124", "登录密码和确认密码不一致"},
                {"13812345678", "123456", "123456", "123456", "密码过于简单，请重新设置"},
        };
        for (String[] c : cases) {
            // Cleared before each row so the assertion reads this row's toast, not one left from
            // the previous row.
            ShadowToast.reset();
            submit(c[0], c[1], c[2], c[3]);
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
        }
        // The code button checks the phone too: with an empty phone it toasts and sends no SMS
        // request.
        type(activity, R.id.etPhone, "");
        activity.findViewById(R.id.btnGetCode).performClick();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests("user/main/userForgetPwd").isEmpty());
        assertTrue(backend.requests("user/main/sendMsgValidator").isEmpty());
    }

    @Test
    public void wrongCodeShowsTheServerMessageAndStays() {
        submit("13812345678", "654321", "new123", "new123");
        Backend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the server rejects the code, the screen stays open.
        assertTrue(!activity.isFinishing());
    }
}
