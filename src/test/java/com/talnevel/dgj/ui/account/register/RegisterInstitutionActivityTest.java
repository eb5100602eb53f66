/*
 * Tests registration started from the login screen's register link. setUp builds the screen from
 * the intent LoginActivity started. It also queues a token answer for user/main/login, because a
 * successful registration logs in straight afterwards. fill types all five fields, sets the
 * agreement box and presses register. The tests cover code sending through registration to
 * MainActivity, the dialog for an already-known phone, the local checks in order, a code the
 * server rejects, and an invite code returned by the scanner screen.
 */
package com.talnevel.dgj.ui.account.register;

import static com.talnevel.dgj.ui.account.AccountFixtures.text;
import static com.talnevel.dgj.ui.account.AccountFixtures.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.talnevel.dgj.ui.account.login.LoginActivity;
import com.talnevel.dgj.ui.main.MainActivity;
import com.talnevel.sxzfzs.R;
import com.talnevel.zxing.client.android.DefaultCaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.StandInBackend;
import support.Backend;

@RunWith(RobolectricTestRunner.class)
public class RegisterInstitutionActivityTest {
    private StandInBackend backend;
    private RegisterInstitutionActivity activity;

    @Before
    public void setUp() {
        backend = Backend.get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tvRegister).performClick();
        activity = Robolectric.buildActivity(RegisterInstitutionActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        // Queued once for all tests, so any test that gets past registration receives this token
        // from the login that follows.
        backend.answer("user/main/login", "{\"result\": {\"token\": \"token-new\"}}");
    }

    private void fill(String invite, String phone, String code, String pwd, String confirm, boolean agree) {
        type(activity, R.id.etInviteCode, invite);
        type(activity, R.id.etPhone, phone);
        type(activity, R.id.etSmsCode, code);
        type(activity, R.id.etPassword, pwd);
        type(activity, R.id.etPasswordConfirm, confirm);
        ((CheckBox) activity.findViewById(R.id.cbProtocolAgree)).setChecked(agree);
        activity.findViewById(R.id.btnRegister).performClick();
    }

    @Test
    public void codeThenRegisterThenLoginOpensTheMainScreen() {
        // The phone is typed with spaces, and the send request carries it without them: "139 0000
        // 0001" becomes "13900000001".
        type(activity, R.id.etPhone, "139 0000 0001");
        activity.findViewById(R.id.btnSendCode).performClick();
        Backend.await(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject sms = backend.requests("user/main/sendMsgValidator").get(0).body();
        // Only the value of the type code sent for this flow is pinned.
        assertEquals("100001", sms.get("type").getAsString());
        assertEquals("13900000001", sms.get("phoneNumber").getAsString());
        // After a successful send, the button shows a countdown text.
        assertTrue(text(activity, R.id.btnSendCode).endsWith("秒后重新获取"));

        fill("INV 100", "139 0000 0001", "123456", "abc123", "abc123", true);
        // Registration, login and the move to the main screen all finish before the activity does.
        Backend.await(activity::isFinishing);

        JsonObject body = backend.requests("user/main/addRegisterInfo").get(0).body();
        // The invite code is also sent without its space: "INV 100" becomes "INV100". The body
        // also carries the code as typed and shareType "1".
        assertEquals("INV100", body.get("recommendCode").getAsString());
        assertEquals("123456", body.get("smsCode").getAsString());
        assertEquals("1", body.get("shareType").getAsString());
        // The password is encoded before sending, and login reuses exactly that encoded value, so
        // the user never types it again.
        assertNotEquals("abc123", body.get("userPwd").getAsString());
        assertEquals(body.get("userPwd"), backend.requests("user/main/login").get(0).body().get("password"));
        // showedToast searches every toast shown, because others may follow the success toast.
        assertTrue(ShadowToast.showedToast("注册成功"));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void knownPhoneIsToldItsPasswordChangedThenLogsIn() {
        // With this phone the reply leads to a dialog instead of direct login. Pressing its
        // positive button then logs in with the same number.
        fill("INV100", "13900000002", "123456", "abc123", "abc123", true);
        Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("注册成功，相同手机号注册输入的密码已更新为最新密码，请使用最新密码登录。", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(activity::isFinishing);
        assertEquals("13900000002", backend.requests("user/main/login").get(0).body().get("phoneNumber").getAsString());
    }

    @Test
    public void everyInputCheckStopsTheRequestInItsOrder() {
        // The columns are invite, phone, code, password, confirm, agree ("1" ticks the box) and
        // the expected toast. Checks run in this order: all fields filled, agreement, length (5
        // and 11 characters both fail), special character, match, then simplicity. "12345678" and
        // "abcdefgh" have the right length and match, yet are rejected as too simple.
        String[][] cases = {
                {"", "13900000001", "123456", "abc123", "abc123", "1", "请将信息填写完整"},
                {"INV100", "13900000001", "123456", "abc123", "abc123", "0", "请阅读并同意注册协议"},
                {"INV100", "13900000001", "123456", "abc12", "abc12", "1", "密码长度只能为6~10位"},
                {"INV100", "13900000001", "123456", "abc1234567x", "abc1234567x", "1", "密码长度只能为6~10位"},
                {"INV100", "13900000001", "123456", "abc_123", "abc_123", "1", "密码不能含有特殊字符"},
                {"INV100", "13900000001", "123456", "abc123", "abc124", "1", "登录密码和确认密码不一致"},
                {"INV100", "13900000001", "123456", "12345678", "12345678", "1", "密码过于简单，请重新设置"},
                {"INV100", "13900000001", "123456", "abcdefgh", "abcdefgh", "1", "密码过于简单，请重新设置"},
        };
        for (String[] c : cases) {
            ShadowToast.reset();
            fill(c[0], c[1], c[2], c[3], c[4], "1".equals(c[5]));
            assertEquals(c[6], ShadowToast.getTextOfLatestToast());
        }
        // The send-code button has its own checks: an empty phone first, then a format check that
        // rejects "2390000000".
        type(activity, R.id.etPhone, "");
        activity.findViewById(R.id.btnSendCode).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.etPhone, "2390000000");
        activity.findViewById(R.id.btnSendCode).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // Neither registration nor code sending reached the server.
        assertTrue(backend.requests("user/main/addRegisterInfo").isEmpty());
        assertTrue(backend.requests("user/main/sendMsgValidator").isEmpty());
    }

    @Test
    public void wrongCodeShowsTheServerMessageAndStays() {
        // The server's error message is shown as a toast, the screen stays, and no login follows.
        fill("INV100", "13900000001", "654321", "abc123", "abc123", true);
        Backend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.requests("user/main/login").isEmpty());
    }

    @Test
    public void scannedInviteCodeFillsTheField() {
        activity.findViewById(R.id.ivScan).performClick();
        // The scan icon starts DefaultCaptureActivity for a result.
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(DefaultCaptureActivity.class.getName(), scan.getComponent().getClassName());
        DefaultCaptureActivity capture = Robolectric.buildActivity(DefaultCaptureActivity.class, scan).setup().get();
        // The test sets text in the capture screen's scanned-text view and clicks the view's
        // sibling at index 1, which sets the capture result. That result is then delivered to the
        // register screen by hand.
        capture.getScannedText().setText("INV777");
        ((android.view.ViewGroup) capture.getScannedText().getParent()).getChildAt(1).performClick();
        shadowOf(activity).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        assertEquals("INV777", text(activity, R.id.etInviteCode));
    }
}
