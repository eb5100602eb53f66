/*
 * Drives the gesture screens with simulated touches and checks what each screen does with them.
 * draw finds the pattern panel inside the gesture container and turns each digit into the centre
 * of its grid cell. It then sends one down, a run of moves and one up, and runs the main looper so
 * tips, toasts and finishing settle before the test asserts. The set test walks the two-pass flow
 * on SetGesturesPwdActivity, including a too-short drawing and a mismatch, through to the saved
 * value and the OK result. The verify test stores a gesture first and expects only the matching
 * drawing to hand over to the set screen.
 */
package com.talnevel.dgj.ui.account.password;

import static com.talnevel.dgj.ui.account.AccountFixtures.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.talnevel.dgj.ui.account.AccountFixtures;
import com.talnevel.dgj.widget.gestrue.LockIndicator;
import com.talnevel.sxzfzs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.core.UserPrefs;
import support.Backend;

/** Setting a gesture (drawn twice) and checking it before changing it. */
@RunWith(RobolectricTestRunner.class)
public class GesturesPwdActivityTest {

    @Before
    public void setUp() {
        Backend.get();
        // The argument is the same flag that WithdrawalPwdActivityTest passes as hasWithdrawPwd;
        // any value gives the tests a signed-in session.
        AccountFixtures.signIn("1");
    }

    /** Draws the points ("1".."9", row by row) across the 3x3 panel in the activity's gesture container. */
    static void draw(Activity activity, String points) {
        // The panel is the first child of the first child of the container; if that nesting
        // changes, these casts fail or touch the wrong view.
        View panel = ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.gesture_container)).getChildAt(0)).getChildAt(0);
        // The cell is a third of the shorter side, so the grid is taken as square from the
        // top-left corner; a 300x360 panel gives 100-pixel cells.
        float cell = Math.min(panel.getWidth(), panel.getHeight()) / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length(); i++) {
            // The digits '1' to '9' become indexes 0 to 8. index % 3 is the column and index / 3
            // is the row, so "5" (index 4) lands at (1.5·cell, 1.5·cell), the centre.
            int index = points.charAt(i) - '1';
            // Only the first point is a down and the rest are moves, so the whole string forms one
            // stroke.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            panel.dispatchTouchEvent(MotionEvent.obtain(t, t, action, cell * (index % 3) + cell / 2, cell * (index / 3) + cell / 2, 0));
        }
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
        // Runs up to two seconds of main-looper work, so steps the screen posts after the stroke
        // have run before the caller asserts.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
    }

    @Test
    public void settingAGestureNeedsFourPointsAndTheSameDrawingTwice() {
        // The "setGesture" extra is the one SettingsActivity sends when the gesture switch is
        // turned on.
        Intent intent = new Intent().putExtra("from", "setGesture");
        SetGesturesPwdActivity activity = Robolectric.buildActivity(SetGesturesPwdActivity.class, intent).setup().get();
        assertEquals("添加手势", text(activity, R.id.tvCenter));
        // Three points give the minimum-points toast and are not taken, so the next drawing still
        // counts as the first.
        draw(activity, "123");
        assertEquals("最少设置四个点,请重新绘制", ShadowToast.getTextOfLatestToast());
        // Four points are taken: the indicator shows the path, and the reset label switches to the
        // confirm prompt.
        draw(activity, "1235");
        assertEquals("1235", ((LockIndicator) activity.findViewById(R.id.lock_indicator)).getPath());
        assertEquals("确认手势密码", text(activity, R.id.gesture_reset));
        // A different second drawing gives a tip rather than a toast. Drawing "1235" again then
        // succeeds, so the first drawing survives a mismatch.
        draw(activity, "1478");
        assertEquals("与上一次绘制不一致，请重新绘制", text(activity, R.id.lock_indicator_tip_txt));
        draw(activity, "1235");
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // The gesture is saved as the digit string itself.
        assertEquals("1235", UserPrefs.getPhoneToken(activity));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelReturnsCanceled() {
        SetGesturesPwdActivity activity = Robolectric.buildActivity(SetGesturesPwdActivity.class).setup().get();
        activity.findViewById(R.id.btnCancel).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void changingTheGestureFirstChecksTheSavedOne() {
        // Saved before the activity is built, so the verify screen has a gesture to compare
        // against.
        UserPrefs.setPhoneToken(org.robolectric.RuntimeEnvironment.getApplication(), "2589");
        Intent intent = new Intent().putExtra("from", "changeGesture");
        VerifyGesturesPwdActivity activity = Robolectric.buildActivity(VerifyGesturesPwdActivity.class, intent).setup().get();
        draw(activity, "1235");
        assertEquals("手势密码错误，请重新绘制", text(activity, R.id.lock_indicator_tip_txt));
        assertFalse(activity.isFinishing());
        draw(activity, "2589");
        assertTrue(activity.isFinishing());
        // On a match the verify screen finishes, starts the set screen and passes its
        // "changeGesture" extra on.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetGesturesPwdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("changeGesture", next.getStringExtra("from"));
    }
}
