/*
 * Tests the login screen against the backend. A fresh LoginActivity is built for each test, and
 * login fills phone and password and taps the button. A successful login must finish the screen,
 * open MainActivity, put the token in PolicyCache and UserCache, and put the phone and stored
 * password in UserPrefs. Invalid input must be stopped on the device with a toast. A server
 * rejection must leave the screen open and nothing cached.
 */
package com.talnevel.dgj.ui.account.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.talnevel.dgj.ui.main.MainActivity;
import com.talnevel.sxzfzs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.core.UserPrefs;
import app.session.UserCache;
import backend.StandInBackend;
import config.PolicyCache;
import support.Backend;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private StandInBackend backend;
    private LoginActivity activity;

    @Before
    public void setUp() {
        backend = Backend.get();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void login(String phone, String password) {
        ((EditText) activity.findViewById(R.id.etPhone)).setText(phone);
        ((EditText) activity.findViewById(R.id.etPassword)).setText(password);
        activity.findViewById(R.id.btnLogin).performClick();
    }

    @Test
    public void loginCachesTheSessionAndOpensTheMainScreen() {
        login("13800000000", "abc12345");
        Backend.await(() -> activity.isFinishing());

        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The token the backend returns for this phone is expected in both caches.
        assertEquals("token-13800000000", PolicyCache.INSTANCE.getCachedValue());
        assertEquals("token-13800000000", UserCache.INSTANCE.getLoginResponse().getResult().getToken());
        assertEquals("13800000000", UserPrefs.getPhone(activity));
        // UserPrefs holds a 32-character hex value rather than the typed password, and it is
        // compared as a literal.
        assertEquals("061052e87df00de37ecf77310e195fd1", UserPrefs.getPassword(activity));
    }

    @Test
    public void rejectedInputsNeverReachTheServer() {
        // Each row is phone, password and expected toast. All rows run in one activity, and each
        // row overwrites both fields before clicking. Ten digits and a leading 2 both fail the
        // phone format check.
        String[][] cases = {
                {"", "abc12345", "请输入手机号"},
                {"1380000000", "abc12345", "请输入正确的手机号"},
                {"23800000000", "abc12345", "请输入正确的手机号"},
                {"13800000000", "", "请输入密码"},
        };
        for (String[] c : cases) {
            login(c[0], c[1]);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // No row may have sent a login request.
        assertTrue(backend.requests("user/main/login").isEmpty());
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndStays() {
        login("13800000000", "wrong99");
        Backend.await(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        // The password in the request is a 32-character hex value, not the typed text, compared as
        // a literal.
        assertEquals("15bf6ccb87211740b29ccde7192a9fee", backend.requests("user/main/login").get(0).body().get("password").getAsString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A rejected login leaves no login response in UserCache.
        assertNull(UserCache.INSTANCE.getLoginResponse());
    }

    @Test
    public void registerAndForgottenPasswordLinksOpenTheirScreens() {
        activity.findViewById(R.id.tvRegister).performClick();
        // The target is checked by class name string, not by class reference.
        assertEquals("com.talnevel.dgj.ui.account.register.RegisterInstitutionActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.tvForgetPwd).performClick();
        assertEquals("com.talnevel.dgj.ui.account.password.ForgetPwdActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
