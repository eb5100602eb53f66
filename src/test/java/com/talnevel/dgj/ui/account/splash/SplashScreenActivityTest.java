/*
 * Covers startup. The splash screen first sends a version check. Depending on the reply and the
 * stored state, it then shows an update dialog, toasts an error, asks for the privacy agreement on
 * a first run, or goes straight to the main screen. start counts earlier version requests, so it
 * waits only for this launch's request even when a test starts twice, then idles for the follow-up
 * UI. privacyDialog finds the agreement dialog by its fragment tag. The agreement tests use that
 * dialog's clickable spans and buttons.
 */
package com.talnevel.dgj.ui.account.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.talnevel.dgj.App;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.ResponseMeta;
import com.talnevel.dgj.entity.response.LoginResponse;
import com.talnevel.dgj.ui.account.login.LoginActivity;
import com.talnevel.dgj.ui.main.MainActivity;
import com.talnevel.dgj.ui.webview.CommonWebActivity;
import com.talnevel.sxzfzs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import app.core.UserPrefs;
import app.session.UserCache;
import backend.StandInBackend;
import support.Backend;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {
    private StandInBackend backend;

    @Before
    public void setUp() {
        backend = Backend.get();
    }

    private SplashScreenActivity start() {
        // Counted before building, because setup itself triggers the request.
        int before = backend.requests("version/updatePhoneVersion").size();
        SplashScreenActivity activity = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Backend.await(() -> backend.requests("version/updatePhoneVersion").size() > before);
        // The extra 500 ms lets the reply's dialog or navigation be posted and shown.
        Backend.idle(500);
        return activity;
    }

    private DialogFragment privacyDialog(SplashScreenActivity activity) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("TAG");
    }

    @Test
    public void firstStartChecksTheVersionThenAsksForThePrivacyAgreement() {
        SplashScreenActivity activity = start();

        // Only the transCode in the request's meta object is pinned.
        assertEquals("100100401", backend.requests("version/updatePhoneVersion").get(0)
                .json.getAsJsonObject("meta").get("transCode").getAsString());
        assertNotNull(privacyDialog(activity));
        // Nothing is started while the agreement is pending.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void versionStatesZeroAndOneShowTheUpdateDialogOnlyOneForcesIt() {
        // The download URL is empty. State "0" gives an optional update whose negative button is
        // shown.
        backend.answer("version/updatePhoneVersion",
                "{\"result\": {\"downLoadUrl\": \"\", \"state\": \"0\", \"phoneVersion\": \"2.0\", \"versionDetail\": \"新功能\"}}");
        start();
        AlertDialog optional = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本V2.0", shadowOf(optional).getTitle().toString());
        assertTrue(optional.getButton(AlertDialog.BUTTON_NEGATIVE).isShown());

        // State "1" hides the negative button, so the update dialog cannot be dismissed that way.
        backend.answer("version/updatePhoneVersion",
                "{\"result\": {\"downLoadUrl\": \"\", \"state\": \"1\", \"phoneVersion\": \"3.0\", \"versionDetail\": \"必须更新\"}}");
        // A second launch in the same test; start waits for the second request, not the first.
        start();
        AlertDialog forced = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本V3.0", shadowOf(forced).getTitle().toString());
        assertFalse(forced.getButton(AlertDialog.BUTTON_NEGATIVE).isShown());
    }

    @Test
    public void unreachableServerEndsWithAToast() {
        // The error's message is toasted and startup stops before the privacy dialog.
        backend.answer("version/updatePhoneVersion", "{\"error\": {\"code\": \"apperr.9001\", \"message\": \"系统繁忙\"}}");
        SplashScreenActivity activity = start();

        assertEquals("系统繁忙", ShadowToast.getTextOfLatestToast());
        assertNull(privacyDialog(activity));
    }

    @Test
    public void privacyLinksOpenTheAgreementPages() {
        SplashScreenActivity activity = start();
        TextView message = privacyDialog(activity).getDialog().findViewById(R.id.tvMessage);
        // The spans come in text order: the first opens the privacy policy and the second the
        // registration agreement, both in CommonWebActivity.
        android.text.style.ClickableSpan[] links = ((android.text.Spanned) message.getText())
                .getSpans(0, message.getText().length(), android.text.style.ClickableSpan.class);

        links[0].onClick(message);
        Intent policy = shadowOf(activity).getNextStartedActivity();
        links[1].onClick(message);
        Intent agreement = shadowOf(activity).getNextStartedActivity();

        assertEquals(CommonWebActivity.class.getName(), policy.getComponent().getClassName());
        assertTrue(policy.getStringExtra("url").endsWith("/privacy_policy.html"));
        assertTrue(agreement.getStringExtra("url").endsWith("/registration_agreement.html"));
    }

    @Test
    public void agreeingIsSavedAndLeadsToLogin() {
        SplashScreenActivity activity = start();
        // Confirming saves acceptance in UserPrefs. With no stored session, it opens
        // LoginActivity.
        privacyDialog(activity).getDialog().findViewById(R.id.btnConfirm).performClick();

        assertTrue(UserPrefs.isPolicyAccepted(activity));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void decliningClearsTheAgreementAndExits() {
        SplashScreenActivity activity = start();
        privacyDialog(activity).getDialog().findViewById(R.id.btnCancel).performClick();

        assertFalse(UserPrefs.isPolicyAccepted(activity));
        // Declining clears acceptance and kills the process, which ShadowProcess records.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void loggedInUserGoesStraightToTheMainScreen() {
        UserPrefs.setPolicyAccepted(App.getInstance(), true);
        // A stored login response counts as a session. With the policy already accepted, no dialog
        // appears; the screen opens MainActivity and finishes.
        UserCache.INSTANCE.setLoginResponse(new CommonResponse<>(new ResponseMeta("0000", "成功"), new LoginResponse("t"), null));
        SplashScreenActivity activity = start();

        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
