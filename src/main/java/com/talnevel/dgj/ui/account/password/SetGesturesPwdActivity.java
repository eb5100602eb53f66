/*
 * Lets the user set a gesture unlock pattern in two steps. The first valid drawing is stored in
 * firstPattern and shown on the LockIndicator, and isFirstStep turns false. The second drawing
 * must match it. On a match it is saved with UserPrefs.setPhoneToken and the activity finishes
 * with RESULT_OK. On a mismatch a shaking tip is shown and the screen stays in the confirm step.
 * The reset link returns to the first step. Cancel, the back view and the back key all finish with
 * RESULT_CANCELED.
 */
package com.talnevel.dgj.ui.account.password;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talnevel.sxzfzs.R;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.widget.gestrue.LockIndicator;

import app.ui.attrs.ViewIds;
import android.support.v4.content.ContextCompat;
import app.core.UserPrefs;
import gesture.GestureLockView;
import gesture.GesturePanel;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class SetGesturesPwdActivity extends UenBaseActivity implements View.OnClickListener {
   public HashMap viewCache;
   /**
    * Built in setupAgentWeb; every use checks it for null first.
    */
   public GestureLockView lockView;
   /**
    * True while waiting for the first drawing. Any drawing of at least four points sets it to
    * false, and the reset link sets it back to true.
    */
   public boolean isFirstStep;
   /**
    * The drawing from the first step, compared against the second drawing with
    * Intrinsics.areEqual.
    */
   public String firstPattern;

   public SetGesturesPwdActivity() {
      this.isFirstStep = true;
      this.firstPattern = "";
   }

   @Override
   public void readIntentExtras() {
      int titleId = ViewIds.tvCenter;
      TextView title = (TextView)this.findCachedView(titleId);
      if (title != null) {
         title.setText("添加手势");
      }

      int backId = ViewIds.tvBack;
      TextView backView = (TextView)this.findCachedView(backId);
      if (backView != null) {
         backView.setTextColor(ContextCompat.getColor(this, R.color.white));
      }

      // The white back icon is set on the left of the back view, matching the white title text on
      // the accent-coloured title bar.
      Drawable backIcon = ContextCompat.getDrawable(this, com.talnevel.sxzfzs.R.drawable.ic_back_white);
      backView = (TextView)this.findCachedView(backId);
      if (backView != null) {
         backView.setCompoundDrawablesWithIntrinsicBounds(backIcon, null, null, null);
      }

      this.findCachedView(ViewIds.titleBar).setBackgroundColor(ContextCompat.getColor(this, com.talnevel.sxzfzs.R.color.colorAccent));
      ((TextView)this.findCachedView(titleId)).setTextColor(ContextCompat.getColor(this, R.color.white));
      String from = this.getIntent().getStringExtra("from");
   }

   @Override
   public void back(View view) {
      // Every way of leaving without finishing sets RESULT_CANCELED, so a caller sees RESULT_OK
      // only after a matching second drawing.
      this.setResult(RESULT_CANCELED);
      this.finish();
   }

   @Override
   public void initViews() {
      ((TextView)this.findCachedView(ViewIds.gesture_reset)).setOnClickListener(this);
      ((Button)this.findCachedView(ViewIds.btnCancel)).setOnClickListener(this);
   }

   @Override
   public void setupAgentWeb() {
      TextView resetView = (TextView)this.findCachedView(ViewIds.gesture_reset);
      // The reset link starts disabled and is enabled only once a first drawing has been accepted.
      resetView.setClickable(false);
      this.lockView = new GestureLockView(this, false, "", new GesturePanel.GestureLockCallbacks() {
         @Override
         public void onPatternStart() {
         }

         @Override
         public void onPatternCleared() {
         }

         @Override
         public void onPatternComplete(String password) {
            // An empty or null pattern skips this block and gets the minimum-points toast. The
            // null branch below only keeps the compiler's null check.
            if (!TextUtils.isEmpty(password)) {
               Integer length;
               if (password != null) {
                  length = password.length();
               } else {
                  length = null;
               }

               if (length == null) {
                  Intrinsics.throwNpe();
               }

               // The pattern string's length is taken as its point count. A length of 4 is
               // accepted and a length of 3 falls through to the toast.
               int pointCount = length;
               if (pointCount >= 4) {
                  GestureLockView lock;
                  String tip;
                  TextView view;
                  Animation shake;
                  if (isFirstStep) {
                     // First drawing: remember it and ask the user to draw it again.
                     firstPattern = password;
                     // Shows the first drawing on the indicator and clears the board at once,
                     // ready for the confirmation drawing.
                     setIndicatorPath(password);
                     lock = lockView;
                     if (lock != null) {
                        lock.clearWithDelay(0L);
                     }

                     view = (TextView)findCachedView(ViewIds.gesture_reset);
                     view.setClickable(true);
                     view = (TextView)findCachedView(ViewIds.gesture_reset);
                     view.setText("确认手势密码");
                  } else if (Intrinsics.areEqual(password, firstPattern)) {
                     // The matching pattern is stored as-is, without further processing, before
                     // RESULT_OK is returned.
                     UserPrefs.setPhoneToken(getApplicationContext(), password);
                     Toast toast = Toast.makeText(SetGesturesPwdActivity.this, "设置成功", Toast.LENGTH_SHORT);
                     toast.show();
                     lock = lockView;
                     if (lock != null) {
                        lock.clearWithDelay(0L);
                     }

                     setResult(RESULT_OK);
                     finish();
                  } else {
                     view = (TextView)findCachedView(ViewIds.lock_indicator_tip_txt);
                     tip = "<font color='#ffffff'>与上一次绘制不一致，请重新绘制</font>";
                     view.setText(Html.fromHtml(tip));
                     shake = AnimationUtils.loadAnimation(SetGesturesPwdActivity.this, com.talnevel.sxzfzs.R.anim.shake);
                     ((TextView)findCachedView(ViewIds.lock_indicator_tip_txt)).startAnimation(shake);
                     lock = lockView;
                     if (lock != null) {
                        // The mismatch clears after a delay of 1300, against 0 elsewhere, so the
                        // wrong drawing stays visible while the tip shakes.
                        lock.clearWithDelay(1300L);
                     }
                  }

                  // Runs after all three branches, so a mismatch leaves the activity in the
                  // confirm step and the next drawing is compared with firstPattern again.
                  isFirstStep = false;
                  return;
               }
            }

            Toast toast = Toast.makeText(SetGesturesPwdActivity.this, "最少设置四个点,请重新绘制", Toast.LENGTH_SHORT);
            toast.show();
            GestureLockView lock = lockView;
            if (lock != null) {
               lock.clearWithDelay(0L);
            }

         }
      });
      FrameLayout container = (FrameLayout)this.findCachedView(ViewIds.gesture_container);
      this.lockView.setParentView(container);
      this.setIndicatorPath("");
   }

   @Override
   public void onClick(View v) {
      if (Intrinsics.areEqual(v, (Button)this.findCachedView(ViewIds.btnCancel))) {
         this.setResult(RESULT_CANCELED);
         this.finish();
      } else {
         TextView tipView;
         if (Intrinsics.areEqual(v, (TextView)this.findCachedView(ViewIds.gesture_reset))) {
            // Going back to step one keeps the old firstPattern, but the next accepted drawing
            // overwrites it because isFirstStep is true.
            this.isFirstStep = true;
            this.setIndicatorPath("");
            tipView = (TextView)this.findCachedView(ViewIds.lock_indicator_tip_txt);
            tipView.setText("绘制解锁图案");
         }

      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // On API 23 and above, status bar tinting is turned off before super.onCreate runs.
      if (Build.VERSION.SDK_INT >= 23) {
         this.setStatusBarTintEnabled(false);
      }

      super.onCreate(savedInstanceState);
      this.applyStatusBarStyle(false);
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      boolean handled;
      // Only the first back key event, with a repeat count of 0, is consumed. Repeats and other
      // keys go to the base class.
      if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.getRepeatCount() == 0) {
         this.setResult(RESULT_CANCELED);
         this.finish();
         handled = true;
      } else {
         handled = super.onKeyDown(keyCode, event);
      }

      return handled;
   }

   /**
    * An empty string resets the indicator, as done in setupAgentWeb and on reset.
    */
   public final void setIndicatorPath(String passcode) {
      ((LockIndicator)this.findCachedView(ViewIds.lock_indicator)).setPath(passcode);
   }

   @Override
   public int getLayoutId() {
      return com.talnevel.sxzfzs.R.layout.account_activity_set_gestures_pwd;
   }

   // Looks up a view by id once and caches it for later calls.
   public View findCachedView(int cachedId) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      // An id whose lookup returned null is stored as null, which reads as a miss, so the lookup
      // is repeated on the next call.
      View cachedView = (View)this.viewCache.get(cachedId);
      View view = cachedView;
      if (cachedView == null) {
         view = this.findViewById(cachedId);
         this.viewCache.put(cachedId, view);
      }

      return view;
   }
}
