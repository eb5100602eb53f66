/*
 * Runs the forgot-login-password screen as the view side of a presenter. setupAgentWeb attaches a
 * phone formatter and creates ForgetPwdPresenterImpl, whose results come back through showLoading,
 * onRetry, showError, onCodeSent and onResetSuccess. Tapping the get-code button validates the
 * phone and asks the presenter to send a code; onCodeSent then starts a 60-second
 * ResetPwdCountdown that disables the button. Tapping submit validates phone, code and both
 * passwords, encrypts the passwords with AesUtil and hands them to resetPassword. The two eye
 * icons switch their fields between hidden and visible input types, and onStart clears both
 * password fields.
 */
package com.talnevel.dgj.ui.account.password;

import android.text.InputType;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.sxzfzs.R;

import java.util.HashMap;

import crypto.AesUtil;
import app.password.pay.ForgetPwdPresenter;
import app.password.pay.ForgetPwdPresenterImpl;
import app.password.pay.ForgetPwdView;
import app.ui.helpers.ContextExtKt;
import kotlin.text.StringsKt;
import app.ui.attrs.ViewIds;
import app.core.FormValidator;
import app.core.InputFormatters;
import app.core.UserPrefs;

public final class ForgetPwdActivity extends UenBaseActivity implements ForgetPwdView, View.OnClickListener {
   /**
    * Created in setupAgentWeb. While it is null, requestCode and submitReset still validate the
    * input but send nothing.
    */
   public ForgetPwdPresenter presenter;
   /**
    * Kept so onDestroy can cancel it; it is replaced each time onCodeSent fires.
    */
   public ForgetPwdActivity.ResetPwdCountdown mTimer;
   public HashMap viewCache;

   @Override
   public void showLoading() {
      // show the loading dialog with the base class's default message
      UenBaseActivity.showLoadingDefault(this, null, 1, null);
   }

   @Override
   public void onRetry() {
      // Only dismisses the loading dialog; no request is repeated here.
      this.dismissLoading();
   }

   @Override
   public void showError(String message) {
      // A null message produces no toast.
      if(message != null) {
         Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
         toast.show();
      }

   }

   @Override
   public void onCodeSent() {
      Toast toast = Toast.makeText(this, "验证码发送成功", Toast.LENGTH_SHORT);
      toast.show();
      // The countdown starts only after the presenter reports a sent code, so a failed send leaves
      // the button usable.
      this.startCountdown();
   }

   @Override
   public void initViews() {
      ((Button)this.findCachedView(ViewIds.btnGetCode)).setOnClickListener(this);
      ((Button)this.findCachedView(ViewIds.btnSubmit)).setOnClickListener(this);
      ((ImageView)this.findCachedView(ViewIds.ivPwdEye)).setOnClickListener(this);
      ((ImageView)this.findCachedView(ViewIds.ivPwdConfirmEye)).setOnClickListener(this);
   }

   @Override
   public void setupAgentWeb() {
      TextView title = (TextView)this.findCachedView(ViewIds.tvCenter);
      title.setText("忘记密码");
      InputFormatters formatters = InputFormatters.instance;
      EditText phoneInput = (EditText)this.findCachedView(ViewIds.etPhone);
      // The formatter needs a real view, so a layout without etPhone fails here with an explicit
      // NullPointerException.
      if(phoneInput == null) {
         throw new NullPointerException();
      }

      formatters.addPhoneFormatter(phoneInput);
      this.presenter = new ForgetPwdPresenterImpl(this, this);
   }

   @Override
   public void onResetSuccess() {
      Context applicationContext = this.getApplicationContext();
      EditText phoneInput = (EditText)this.findCachedView(ViewIds.etPhone);
      Editable phoneText = phoneInput.getText();
      // The phone is saved with spaces removed, the same form used for validation and for the
      // request, before the screen finishes.
      UserPrefs.setPhone(applicationContext, StringsKt.replace(StringsKt.trim(phoneText).toString(), " ", "", false));
      Toast toast = Toast.makeText(this, "恭喜您，修改密码成功!", Toast.LENGTH_SHORT);
      toast.show();
      this.finish();
   }

   public final void startCountdown() {
      ForgetPwdActivity.ResetPwdCountdown countdown = new ForgetPwdActivity.ResetPwdCountdown(60000L, 1000L);
      this.mTimer = countdown;
      countdown.start();
   }

   public final void requestCode() {
      EditText phoneInput = (EditText)this.findCachedView(ViewIds.etPhone);
      Editable phoneText = phoneInput.getText();
      // Spaces are removed after trimming, so input such as "1 2 3" is checked as "123".
      // FormValidator then decides whether it is a mobile number.
      String phone = StringsKt.replace(StringsKt.trim(phoneText).toString(), " ", "", false);
      Toast toast;
      if(StringsKt.isBlank(phone)) {
         toast = Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT);
         toast.show();
      } else if(!FormValidator.Companion.isMobileNumber(phone)) {
         toast = Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT);
         toast.show();
      } else {
         ForgetPwdPresenter presenter = this.presenter;
         if(presenter != null) {
            presenter.sendVerifyCode("100002", phone);
         }
      }

   }

   public final void submitReset() {
      EditText phoneInput = (EditText)this.findCachedView(ViewIds.etPhone);
      Editable phoneText = phoneInput.getText();
      String phone = StringsKt.replace(StringsKt.trim(phoneText).toString(), " ", "", false);
      EditText codeInput = (EditText)this.findCachedView(ViewIds.etCode);
      Editable codeText = codeInput.getText();
      // All four values are normalised the same way, so spaces anywhere in a password are dropped
      // before the length and equality checks.
      String code = StringsKt.replace(StringsKt.trim(codeText).toString(), " ", "", false);
      EditText pwdInput = (EditText)this.findCachedView(ViewIds.etPwd);
      Editable pwdText = pwdInput.getText();
      String pwd = StringsKt.replace(StringsKt.trim(pwdText).toString(), " ", "", false);
      EditText pwdConfirmInput = (EditText)this.findCachedView(ViewIds.etPwdConfirm);
      Editable pwdConfirmText = pwdConfirmInput.getText();
      String pwdConfirm = StringsKt.replace(StringsKt.trim(pwdConfirmText).toString(), " ", "", false);
      FormValidator validator = FormValidator.Companion;
      // Rules are checked in order, and the first failure shows its toast and ends the method:
      // blank phone, invalid phone, blank code, code not exactly six characters, password length
      // outside 6 to 10, the alphanumeric check, a mismatch with the confirmation, then
      // isDigitsOrLetters.
      Toast toast;
      if(StringsKt.isBlank(phone)) {
         toast = Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT);
         toast.show();
      } else if(!validator.isMobileNumber(phone)) {
         toast = Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT);
         toast.show();
      } else if(StringsKt.isBlank(code)) {
         toast = Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT);
         toast.show();
      } else if(code.length() != 6) {
         toast = Toast.makeText(this, "请输入正确的验证码", Toast.LENGTH_SHORT);
         toast.show();
      } else if(pwd.length() >= 6 && pwd.length() <= 10) {
         if(!validator.isAlphanumeric(pwd)) {
            toast = Toast.makeText(this, "密码不能含有特殊字符", Toast.LENGTH_SHORT);
            toast.show();
         } else if(!pwd.equals(pwdConfirm)) {
            toast = Toast.makeText(this, "登录密码和确认密码不一致", Toast.LENGTH_SHORT);
            toast.show();
         } else if(!validator.isDigitsOrLetters(pwd)) {
            ForgetPwdPresenter presenter = this.presenter;
            if(presenter != null) {
               // Both password and confirmation are encrypted to hex strings. resetPassword takes
               // the code first, then the two encrypted values, then the plain phone.
               String encryptedPwd = AesUtil.encryptToHex(pwd, "SECRET_KEY_PLACEHOLDER");
               String encryptedPwdConfirm = AesUtil.encryptToHex(pwdConfirm, "SECRET_KEY_PLACEHOLDER");
               presenter.resetPassword(code, encryptedPwd, encryptedPwdConfirm, phone);
            }

         } else {
            toast = Toast.makeText(this, "密码过于简单，请重新设置", Toast.LENGTH_SHORT);
            toast.show();
         }
      } else {
         toast = Toast.makeText(this, "密码长度只能为6~10位", Toast.LENGTH_SHORT);
         toast.show();
      }

   }

   @Override
   public void onClick(View view) {
      if(view == (Button)this.findCachedView(ViewIds.btnGetCode)) {
         this.requestCode();
      } else if(view == (Button)this.findCachedView(ViewIds.btnSubmit)) {
         this.submitReset();
      } else {
         EditText input;
         ImageView eye;
         // 129 = hidden password text, 1 = plain visible text
         if(view == (ImageView)this.findCachedView(ViewIds.ivPwdEye)) {
            input = (EditText)this.findCachedView(ViewIds.etPwd);
            // 129 is TYPE_CLASS_TEXT (1) combined with TYPE_TEXT_VARIATION_PASSWORD (128), the
            // same value that is set further down when hiding.
            if(input != null && input.getInputType() == 129) {
               input = (EditText)this.findCachedView(ViewIds.etPwd);
               if(input != null) {
                  input.setInputType(InputType.TYPE_CLASS_TEXT);
               }

               eye = (ImageView)this.findCachedView(ViewIds.ivPwdEye);
               if(eye != null) {
                  ContextExtKt.loadImageRes(eye, R.mipmap.ic_password_show);
               }
            } else {
               input = (EditText)this.findCachedView(ViewIds.etPwd);
               // An input type other than 129 or 1 matches neither branch, so the click changes
               // nothing.
               if(input != null && input.getInputType() == 1) {
                  input = (EditText)this.findCachedView(ViewIds.etPwd);
                  if(input != null) {
                     input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                  }

                  eye = (ImageView)this.findCachedView(ViewIds.ivPwdEye);
                  if(eye != null) {
                     ContextExtKt.loadImageRes(eye, R.mipmap.ic_password_hide);
                  }
               }
            }
         } else if(view == (ImageView)this.findCachedView(ViewIds.ivPwdConfirmEye)) {
            // The confirmation field uses the same toggle with its own eye icon.
            input = (EditText)this.findCachedView(ViewIds.etPwdConfirm);
            if(input != null && input.getInputType() == 129) {
               input = (EditText)this.findCachedView(ViewIds.etPwdConfirm);
               if(input != null) {
                  input.setInputType(InputType.TYPE_CLASS_TEXT);
               }

               eye = (ImageView)this.findCachedView(ViewIds.ivPwdConfirmEye);
               if(eye != null) {
                  ContextExtKt.loadImageRes(eye, R.mipmap.ic_password_show);
               }
            } else {
               input = (EditText)this.findCachedView(ViewIds.etPwdConfirm);
               if(input != null && input.getInputType() == 1) {
                  input = (EditText)this.findCachedView(ViewIds.etPwdConfirm);
                  if(input != null) {
                     input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                  }

                  eye = (ImageView)this.findCachedView(ViewIds.ivPwdConfirmEye);
                  if(eye != null) {
                     ContextExtKt.loadImageRes(eye, R.mipmap.ic_password_hide);
                  }
               }
            }
         }
      }

   }

   @Override
   public void onPause() {
      super.onPause();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Cancelling stops further onTick and onFinish calls after the activity is destroyed.
      CountDownTimer countdown = this.mTimer;
      if(countdown != null) {
         countdown.cancel();
      }

   }

   @Override
   public void onStart() {
      super.onStart();
      ((EditText)this.findCachedView(ViewIds.etPwd)).setText("");
      ((EditText)this.findCachedView(ViewIds.etPwdConfirm)).setText("");
   }

   @Override
   public int getLayoutId() {
      return R.layout.account_activity_pwd_forget;
   }

   @Override
   public void readIntentExtras() {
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

   // Updates the get-code button while the resend interval runs
   public final class ResetPwdCountdown extends CountDownTimer {
      /**
       * As an inner class it reaches the activity directly through ForgetPwdActivity.this and its
       * cached views, so it keeps the activity reachable until it is cancelled or finishes.
       */
      public ResetPwdCountdown(long millisInFuture, long countDownInterval) {
         super(millisInFuture, countDownInterval);
      }

      @Override
      public void onFinish() {
         ForgetPwdActivity activity = ForgetPwdActivity.this;
         int getCodeId = ViewIds.btnGetCode;
         Button getCode = (Button)activity.findCachedView(getCodeId);
         if(getCode != null) {
            getCode.setText("重新获取");
         }

         getCode = (Button)ForgetPwdActivity.this.findCachedView(getCodeId);
         if(getCode != null) {
            getCode.setTextColor(ForgetPwdActivity.this.getResources().getColor(R.color.colorAccent));
         }

         getCode = (Button)ForgetPwdActivity.this.findCachedView(getCodeId);
         if(getCode != null) {
            // The button is clickable again, so the next tap can request a new code.
            getCode.setClickable(true);
         }

      }

      @Override
      @SuppressLint({"NewApi", "SetTextI18n"})
      public void onTick(long millisUntilFinished) {
         ForgetPwdActivity activity = ForgetPwdActivity.this;
         int getCodeId = ViewIds.btnGetCode;
         Button getCode = (Button)activity.findCachedView(getCodeId);
         if(getCode != null) {
            // Whole seconds left, truncated by integer division, so 42,700 ms shows 42.
            getCode.setText(String.valueOf(millisUntilFinished / 1000L) + "秒后重新获取");
         }

         getCode = (Button)ForgetPwdActivity.this.findCachedView(getCodeId);
         if(getCode != null) {
            getCode.setTextColor(ForgetPwdActivity.this.getResources().getColor(R.color.colorAccent));
         }

         getCode = (Button)ForgetPwdActivity.this.findCachedView(getCodeId);
         if(getCode != null) {
            // With clicks off for the interval, requestCode cannot run again until onFinish.
            getCode.setClickable(false);
         }

      }
   }
}
