/*
 * Checks a drawn gesture against the stored pattern. The stored value from UserPrefs is handed to
 * GestureLockView, and onPatternComplete compares each finished pattern with it. A match closes
 * the screen with RESULT_OK, and when from is "changeGesture" it opens the set-gesture screen
 * first. A mismatch shows an error, shakes the tip and clears the drawing after a pause so the
 * user can try again without limit.
 */
package com.talnevel.dgj.ui.account.password;

import android.text.TextUtils;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.sxzfzs.R;

import app.core.UserPrefs;
import app.ui.attrs.ViewIds;
import gesture.GestureLockView;
import gesture.GesturePanel;
import kotlin.Pair;
import org.jetbrains.anko.internals.AnkoInternals;

/**
 * 验证手势密码：画出的图案与已存的（UserPrefs.getPhoneToken）一致才继续；
 * from = "changeGesture" 时随后进入设置新手势
 */
public final class VerifyGesturesPwdActivity extends UenBaseActivity {
    public String from;
    public GestureLockView lockView;

    @Override
    public int getLayoutId() {
        return R.layout.account_activity_verify_gestures_pwd;
    }

    @Override
    public void readIntentExtras() {
        from = getIntent().getStringExtra("from");
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(ViewIds.tvCenter)).setText("验证手势密码");
        // Read once when the views are built. Every attempt is compared with this same value.
        String savedPattern = UserPrefs.getPhoneToken(getApplicationContext());
        lockView = new GestureLockView(this, true, savedPattern, new GesturePanel.GestureLockCallbacks() {
            @Override
            public void onPatternStart() {
            }

            @Override
            public void onPatternCleared() {
            }

            @Override
            public void onPatternComplete(String password) {
                // An empty drawing never counts as a match, even if the stored value is empty too.
                if (!TextUtils.isEmpty(password) && password.equals(savedPattern)) {
                    lockView.clearWithDelay(0L);
                    if ("changeGesture".equals(from)) {
                        // Passes from on to the set-gesture screen. This screen still returns
                        // RESULT_OK and finishes right after.
                        AnkoInternals.internalStartActivity(VerifyGesturesPwdActivity.this, SetGesturesPwdActivity.class,
                                new Pair[]{new Pair<>("from", from)});
                    }
                    setResult(RESULT_OK);
                    finish();
                } else {
                    TextView tip = (TextView) findViewById(ViewIds.lock_indicator_tip_txt);
                    tip.setText("手势密码错误，请重新绘制");
                    tip.startAnimation(AnimationUtils.loadAnimation(VerifyGesturesPwdActivity.this, R.anim.shake));
                    // The wrong pattern stays visible for 1.3 seconds before it is cleared, while
                    // the tip text shakes.
                    lockView.clearWithDelay(1300L);
                }
            }
        });
        // Attaches the lock view to the gesture container so it is shown and receives touches.
        lockView.setParentView((FrameLayout) findViewById(ViewIds.gesture_container));
    }
}
