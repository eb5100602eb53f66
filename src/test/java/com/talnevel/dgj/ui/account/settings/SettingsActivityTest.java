/*
 * Tests the settings screen for a signed-in user: logout, the items that open other screens,
 * switching the device type with five quick taps on the version, and the gesture password and
 * trail switches together with the results coming back from the gesture setup screen. setUp builds
 * a fresh SettingsActivity for each test, and next() reads the class name of the next activity it
 * started. The gesture setting outlives the activity: the last test sets a gesture, builds a
 * second SettingsActivity and checks the state it starts with.
 */
package com.talnevel.dgj.ui.account.settings;

import static com.talnevel.dgj.ui.account.AccountFixtures.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.talnevel.dgj.ui.account.AccountFixtures;
import com.talnevel.dgj.ui.account.login.LoginActivity;
import com.talnevel.dgj.ui.account.password.ModifyLoginPasswordActivity;
import com.talnevel.dgj.ui.account.password.SetGesturesPwdActivity;
import com.talnevel.dgj.ui.account.password.VerifyGesturesPwdActivity;
import com.talnevel.dgj.ui.account.password.WithdrawalPwdActivity;
import com.talnevel.dgj.widget.IosSwitchView;
import com.talnevel.sxzfzs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.core.UserPrefs;
import app.session.UserCache;
import cache.CacheManager;
import config.AppConfig;
import config.CacheKeys;
import support.Backend;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private SettingsActivity activity;

    @Before
    public void setUp() {
        // The returned backend is not kept; the call is made only so it runs before sign-in and
        // before the activity starts.
        Backend.get();
        AccountFixtures.signIn("1");
        activity = Robolectric.buildActivity(SettingsActivity.class, new Intent()).setup().get();
    }

    private String next() {
        // Robolectric's getNextStartedActivity removes the intent it returns and gives null when
        // none is left, so calling next() without a new start throws NullPointerException.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void logoutClearsTheSessionAndOpensLogin() {
        assertEquals("v" + AppConfig.INSTANCE.getVersionName(), text(activity, R.id.tvVersion));
        activity.findViewById(R.id.btLogout).performClick();
        assertEquals(LoginActivity.class.getName(), next());
        // Logout has to do two things: open the login screen and clear the cached user info.
        assertNull(UserCache.INSTANCE.getUserInfo());
    }

    @Test
    public void itemsOpenTheirScreens() {
        activity.findViewById(R.id.tvModifyLoginPwd).performClick();
        assertEquals(ModifyLoginPasswordActivity.class.getName(), next());
        activity.findViewById(R.id.tvWithdrawalPwd).performClick();
        assertEquals(WithdrawalPwdActivity.class.getName(), next());
        activity.findViewById(R.id.tvPrivacyPolicy).performClick();
        // Only the suffix of the url extra is checked, so the host part can change without
        // breaking this test.
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra("url").endsWith("privacy_policy.html"));
    }

    @Test
    public void fiveQuickTapsOnTheVersionSwitchTheDeviceType() {
        // The five clicks run one after another with no time passing between them, which is what
        // counts as quick taps here.
        for (int i = 0; i < 5; i++) {
            activity.findViewById(R.id.tvVersion).performClick();
        }
        // The toast after the fifth tap reports the current device type; item 0 of the dialog
        // switches it, and the choice is stored as "1" under the development device cache key.
        assertEquals("当前为正式设备", ShadowToast.getTextOfLatestToast());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(0);
        assertEquals("已切换至开发设备", ShadowToast.getTextOfLatestToast());
        assertEquals("1", CacheManager.getInstance(activity).getString(CacheKeys.INSTANCE.getDevelopmentDeviceKey()));
    }

    @Test
    public void gestureSwitchSetsAGestureAndCancelTurnsItOff() {
        IosSwitchView gesture = activity.findViewById(R.id.gesturePwd);
        IosSwitchView trail = activity.findViewById(R.id.showGesturePwd);
        gesture.performClick();
        // Turning the gesture switch on opens the trail switch too, and starts
        // SetGesturesPwdActivity for a result with from set to "setGesture".
        assertTrue(gesture.isOpened() && trail.isOpened());
        Intent set = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SetGesturesPwdActivity.class.getName(), set.getComponent().getClassName());
        assertEquals("setGesture", set.getStringExtra("from"));

        // RESULT_OK from the set screen keeps both switches on and shows the modify item.
        shadowOf(activity).receiveResult(set, Activity.RESULT_OK, null);
        View modify = activity.findViewById(R.id.tvModifyGesturePwd);
        assertEquals(View.VISIBLE, modify.getVisibility());
        // The trail switch turns off by itself and leaves the gesture switch on.
        trail.performClick();
        assertFalse(trail.isOpened());
        modify.performClick();
        // The modify item starts VerifyGesturesPwdActivity with a plain start, not for a result,
        // and passes from as "changeGesture".
        Intent verify = shadowOf(activity).getNextStartedActivity();
        assertEquals(VerifyGesturesPwdActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals("changeGesture", verify.getStringExtra("from"));

        gesture.performClick();
        // Turning the gesture switch off hides the modify item right away.
        assertFalse(gesture.isOpened());
        assertEquals(View.GONE, modify.getVisibility());
        gesture.performClick();
        // Turning it on again and then cancelling the set screen rolls both switches back to off.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertFalse(gesture.isOpened() || trail.isOpened());
    }

    @Test
    public void aGestureSetEarlierShowsOnWhenSettingsOpenAgain() {
        IosSwitchView gesture = activity.findViewById(R.id.gesturePwd);
        gesture.performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);

        // A second screen built after a gesture was set reads the saved state when it starts, not
        // from the first activity.
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class, new Intent()).setup().get();
        IosSwitchView trail = again.findViewById(R.id.showGesturePwd);
        assertTrue(((IosSwitchView) again.findViewById(R.id.gesturePwd)).isOpened() && trail.isOpened());
        assertEquals(View.VISIBLE, again.findViewById(R.id.tvModifyGesturePwd).getVisibility());
        trail.performClick();
        assertFalse(trail.isOpened());
        // Turning the trail off on the new screen is saved, because UserPrefs then reports the
        // trail as off.
        assertFalse(UserPrefs.isGestureTrailOn(again));
    }
}
