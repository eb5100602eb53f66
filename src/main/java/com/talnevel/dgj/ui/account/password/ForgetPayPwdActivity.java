/*
 * Drives the forgot-payment-password screen. initViews routes clicks on the get-code view and the
 * confirm button to onClick, which calls requestCode or submitReset. requestCode shows a short
 * confirmation snackbar and starts a 60-second PayPwdCountdown; the countdown relabels and
 * disables the get-code view every second and restores it when it ends. submitReset reads the
 * three inputs and reports the first failing rule as a toast. The timer is kept in timer so
 * onDestroy can cancel it, and it reaches the activity only through a WeakReference.
 */
package com.talnevel.dgj.ui.account.password;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.CountDownTimer;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.sxzfzs.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import format.PhoneMasker;
import kotlin.text.StringsKt;
import app.ui.attrs.ViewIds;

public final class ForgetPayPwdActivity extends UenBaseActivity implements View.OnClickListener {
   /**
    * The latest countdown started by startCountdown; null until the first code request.
    */
   public ForgetPayPwdActivity.PayPwdCountdown timer;
   public HashMap viewCache;

   @Override
   public void readIntentExtras() {
      TextView title = (TextView)this.findCachedView(ViewIds.tvCenter);
      if(title != null) {
         title.setText("忘记支付密码");
      }

   }

   @Override
   public void initViews() {
      TextView getCode = (TextView)this.findCachedView(ViewIds.tvGetCode);
      if(getCode != null) {
         getCode.setOnClickListener(this);
      }

      Button confirm = (Button)this.findCachedView(ViewIds.btnConfirm);
      if(confirm != null) {
         confirm.setOnClickListener(this);
      }

   }

   @Override
   @SuppressLint({"SetTextI18n"})
   public void setupAgentWeb() {
      TextView sentTip = (TextView)this.findCachedView(ViewIds.tvCodeSentTip);
      if(sentTip != null) {
         // The tip is the fixed prefix followed by whatever PhoneMasker.mask returns for the given
         // number.
         sentTip.setText("验证码已发送至" + PhoneMasker.mask("00000000000"));
      }

   }

   public final void startCountdown() {
      // 60000 ms in total with a 1000 ms interval gives about one onTick per second for a minute.
      // The weak reference lets the timer find the screen without keeping a finished activity
      // reachable.
      ForgetPayPwdActivity.PayPwdCountdown countdown = new ForgetPayPwdActivity.PayPwdCountdown(new WeakReference<Activity>(this), 60000L, 1000L);
      this.timer = countdown;
      countdown.start();
   }

   public final void submitReset() {
      EditText codeInput = (EditText)this.findCachedView(ViewIds.etVerificationCode);
      Editable codeText = codeInput.getText();
      // Leading and trailing whitespace is trimmed before every check, so the lengths below count
      // only the inner characters; " 123456 " passes the six-character rule.
      String code = StringsKt.trim(codeText).toString();
      EditText newPwdInput = (EditText)this.findCachedView(ViewIds.etNewPwd);
      Editable newPwdText = newPwdInput.getText();
      String newPwd = StringsKt.trim(newPwdText).toString();
      EditText confirmPwdInput = (EditText)this.findCachedView(ViewIds.etConfirmPwd);
      Editable confirmPwdText = confirmPwdInput.getText();
      String confirmPwd = StringsKt.trim(confirmPwdText).toString();
      Toast toast;
      // Checks run in this order and stop at the first failure, so only one toast appears: blank
      // code, blank new password, blank confirmation, then the two six-character length rules.
      if(StringsKt.isBlank(code)) {
         toast = Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT);
         toast.show();
      } else if(StringsKt.isBlank(newPwd)) {
         toast = Toast.makeText(this, "新密码不能为空", Toast.LENGTH_SHORT);
         toast.show();
      } else if(StringsKt.isBlank(confirmPwd)) {
         toast = Toast.makeText(this, "确认密码不能为空", Toast.LENGTH_SHORT);
         toast.show();
      } else if(newPwd.length() != 6) {
         toast = Toast.makeText(this, "请输入6位新密码", Toast.LENGTH_SHORT);
         toast.show();
      } else if(confirmPwd.length() != 6) {
         toast = Toast.makeText(this, "请输入6位确认密码", Toast.LENGTH_SHORT);
         toast.show();
      }

   }

   public final void requestCode() {
      View content = this.findViewById(android.R.id.content);
      // The snackbar is anchored to the first child of the content frame, the root of the inflated
      // layout. If there is none, the snackbar is skipped but the countdown still starts.
      ViewGroup contentGroup = content instanceof ViewGroup ? (ViewGroup)content : null;
      View root = null;
      if(contentGroup != null) {
         root = contentGroup.getChildAt(0);
      }

      if(root != null) {
         // short snackbar with white message text
         Snackbar snackbar = Snackbar.make(root, "验证码发送成功", -1);
         ((TextView)snackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(-1);
         snackbar.show();
      }

      this.startCountdown();
   }

   @Override
   public void onClick(View view) {
      // Clicks are matched by identity against the cached views, so any other view falls through
      // and is ignored.
      if(view == (TextView)this.findCachedView(ViewIds.tvGetCode)) {
         this.requestCode();
      } else if(view == (Button)this.findCachedView(ViewIds.btnConfirm)) {
         this.submitReset();
      }

   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Cancelling stops further onTick and onFinish callbacks once the screen is destroyed.
      CountDownTimer countdown = this.timer;
      if(countdown != null) {
         countdown.cancel();
      }

   }

   @Override
   public int getLayoutId() {
      return R.layout.account_act_forget_pay_pwd;
   }

   // Looks a view up by id once and caches it
   public View findCachedView(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(id);
      if(view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   // Updates the get-code view while the resend interval runs
   public static final class PayPwdCountdown extends CountDownTimer {
      public final WeakReference<Activity> activityRef;

      public PayPwdCountdown(WeakReference<Activity> activityRef, long millisInFuture, long countDownInterval) {
         super(millisInFuture, countDownInterval);
         this.activityRef = activityRef;
      }

      @Override
      public void onFinish() {
         // The activity may already have been collected; in that case the callback does nothing.
         Activity activity = this.activityRef.get();
         if(activity != null) {
            int getCodeId = ViewIds.tvGetCode;
            // This static class cannot use findCachedView, so each step does a fresh findViewById
            // on the referenced activity.
            TextView getCode = (TextView)activity.findViewById(getCodeId);
            if(getCode != null) {
               getCode.setText("重新获取");
            }

            getCode = (TextView)activity.findViewById(getCodeId);
            if(getCode != null) {
               getCode.setTextColor(ContextCompat.getColor(activity, R.color.colorAccent));
            }

            getCode = (TextView)activity.findViewById(getCodeId);
            if(getCode != null) {
               // Making the view clickable again re-enables requestCode, which onTick blocked for
               // the whole interval.
               getCode.setClickable(true);
            }
         }

      }

      @Override
      @SuppressLint({"NewApi", "SetTextI18n"})
      public void onTick(long millisUntilFinished) {
         Activity activity = this.activityRef.get();
         if(activity != null) {
            int getCodeId = ViewIds.tvGetCode;
            TextView getCode = (TextView)activity.findViewById(getCodeId);
            if(getCode != null) {
               // Integer division truncates the value, so 59,400 ms remaining shows 59 followed by
               // the suffix.
               getCode.setText(String.valueOf(millisUntilFinished / 1000L) + "秒后重新获取");
            }

            getCode = (TextView)activity.findViewById(getCodeId);
            if(getCode != null) {
               getCode.setTextColor(ContextCompat.getColor(activity, R.color.colorButtonDisable));
            }

            getCode = (TextView)activity.findViewById(getCodeId);
            if(getCode != null) {
               // With clicks turned off, taps no longer reach onClick, so requestCode cannot run
               // again until onFinish.
               getCode.setClickable(false);
            }
         }

      }
   }
}
