/*
 * Exercises the login-password change screen as it is reached from settings. setUp signs in,
 * clicks the settings item and builds the activity from the intent that click started, so the
 * screen gets the same extras it would in use. submit fills old, new and confirm in that order and
 * presses submit. The success test waits for the next activity, then checks the body sent to
 * user/uptPwd, the toast, the move to LoginActivity and the cleared UserCache. The check test runs
 * one failing row per rule and expects that no request was ever sent.
 */
package com.talnevel.dgj.ui.account.password;

import static com.talnevel.dgj.ui.account.AccountFixtures.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonObject;
import com.talnevel.dgj.ui.account.AccountFixtures;
import com.talnevel.dgj.ui.account.login.LoginActivity;
import com.talnevel.dgj.ui.account.settings.SettingsActivity;
import com.talnevel.sxzfzs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.session.UserCache;
import backend.StandInBackend;
import support.Backend;

@RunWith(RobolectricTestRunner.class)
public class ModifyLoginPasswordActivityTest {
    private StandInBackend backend;
    private ModifyLoginPasswordActivity activity;

    @Before
    public void setUp() {
        backend = Backend.get();
        AccountFixtures.signIn("1");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.tvModifyLoginPwd).performClick();
        // getNextStartedActivity returns and removes the intent the settings click started.
        activity = Robolectric.buildActivity(ModifyLoginPasswordActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
    }

    private void submit(String old, String pwd, String confirm) {
        type(activity, R.id.etOriginalPwd, old);
        type(activity, R.id.etNewPwd, pwd);
        type(activity, R.id.etConfirmPwd, confirm);
        activity.findViewById(R.id.btnSubmit).performClick();
    }

    @Test
    public void changedPasswordSignsOutToLogin() {
        submit("abc123", "new123", "new123");
        Backend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        JsonObject body = backend.requests("user/uptPwd").get(0).body();
        // The old password is not sent as typed, and the old and new fields differ in the body;
        // the encoding itself is not pinned.
        assertNotEquals("abc123", body.get("password").getAsString());
        assertNotEquals(body.get("password"), body.get("newPassword"));
        assertEquals("密码修改成功,请重新登陆", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(UserCache.INSTANCE.getUserInfo());
    }

    @Test
    public void everyInputCheckStopsTheRequestInItsOrder() {
        // Each row gives old, new, confirm and the expected toast, and is built so that only its
        // own rule fails. For example, "new_123" is seven characters, so it passes the length
        // check and fails only on the underscore. "abcdef" passes every earlier check and is
        // rejected only as too simple.
        String[][] cases = {
                {"", "new123", "new123", "原密码不能为空"},
                {"abc123", "new12", "new12", "密码长度只能为6~10位"},
                {"abc123", "new12345678", "new12345678", "密码长度只能为6~10位"},
                {"abc123", "new_123", "new_123", "密码不能含有特殊字符"},
                {"abc123", "new123", "new124", "新密码和确认密码不一致"},
                {"abc123", "abcdef", "abcdef", "密码过于简单，请重新设置"},
        };
        for (String[] c : cases) {
            // Cleared per row, so a row that shows no toast reads null instead of passing on the
            // previous row's toast.
            ShadowToast.reset();
            submit(c[0], c[1], c[2]);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // Every row stopped before the request, so the endpoint recorded none.
        assertTrue(backend.requests("user/uptPwd").isEmpty());
    }
}
