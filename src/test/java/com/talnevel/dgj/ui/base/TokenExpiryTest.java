/*
 * Checks that a token-invalid error from any API call ends the session across the whole app. The
 * backend is primed with an error answer and a login is cached. Two screens are opened, and a
 * version request is made from the first. The test then checks that one login screen was started,
 * that both open screens are finishing, and that the cached login is gone. Backend.await holds the
 * test until the request's error listener has run, so every assertion reads state left after the
 * error handling.
 */
package com.talnevel.dgj.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.talnevel.dgj.ui.account.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import app.service.VersionApiClient;
import app.session.UserCache;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.ResponseMeta;
import com.talnevel.dgj.entity.response.LoginResponse;
import kotlin.Unit;
import support.Backend;

@RunWith(RobolectricTestRunner.class)
public class TokenExpiryTest {

    @Test
    public void tokenInvalidAnswerSendsEveryOpenScreenBackToLoginOnce() {
        // The answer carries error code apperr.1001, the case this test treats as an invalid
        // token.
        Backend.get().answer("version/updatePhoneVersion", "{\"error\": {\"code\": \"apperr.1001\", \"message\": \"登录已失效\"}}");
        // A login is cached first, so the final null check shows the failure cleared it rather
        // than it never being set.
        UserCache.INSTANCE.setLoginResponse(new CommonResponse<>(new ResponseMeta("0000", "成功"), new LoginResponse("t"), null));
        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginActivity second = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A one-element array lets the lambda set a flag the test thread reads, since captured
        // locals must be effectively final.
        boolean[] failed = {false};
        new VersionApiClient(first).getVersionInfo(dispatcher -> {
            dispatcher.setErrorListener(error -> {
                failed[0] = true;
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
        Backend.await(() -> failed[0]);

        ShadowApplication app = shadowOf(first.getApplication());
        Intent login = app.getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // A second started activity would mean login was launched once per open screen instead of
        // once in all.
        assertNull(app.getNextStartedActivity());
        assertTrue(first.isFinishing() && second.isFinishing());
        assertNull(UserCache.INSTANCE.getLoginResponse());
    }
}
