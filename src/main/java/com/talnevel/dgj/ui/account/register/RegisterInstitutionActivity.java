/*
 * Runs the institution registration screen. It reads five fields (invite code, phone, SMS code,
 * password, confirmation), trims them, removes every space, checks them locally, encrypts both
 * passwords and passes a RegisterRequest to RegisterPresenter. Presenter results come back through
 * the RegisterView and LoginResultView methods: onValidateSuccess starts a resend countdown, and
 * showNewUser and showExistingUser both end in LoginPresenter.login, the second only after a
 * non-cancelable dialog. onLoginSuccess stores the credentials, opens MainActivity and closes this
 * screen. Every view lookup goes through findViewCached, and both presenters exist only once
 * setupAgentWeb has run.
 */
package com.talnevel.dgj.ui.account.register;

import android.text.InputType;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talnevel.dgj.App;
import com.talnevel.dgj.entity.request.RegisterRequest;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.ui.main.MainActivity;
import com.talnevel.dgj.ui.webview.CommonWebActivity;
import com.talnevel.dgj.ui.webview.H5PageType;
import com.talnevel.sxzfzs.R;
import com.talnevel.zxing.client.android.DefaultCaptureActivity;

import com.talnevel.dgj.ui.account.login.LoginPresenter;
import com.talnevel.dgj.ui.account.login.LoginPresenterImpl;
import com.talnevel.dgj.ui.account.login.LoginResultView;
import app.register.RegisterPresenter;
import app.register.RegisterView;
import app.ui.attrs.ViewIds;
import app.webbridge.WebUrls;
import app.core.FormValidator;
import app.core.InputFormatters;
import app.core.UserPrefs;
import app.util.EmptyChecker;
import crypto.AesUtil;
import app.ui.helpers.CommonExtKt;
import app.ui.helpers.ContextExtKt;
import app.ui.helpers.ViewExtKt;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import org.jetbrains.anko.AlertBuilder;
import org.jetbrains.anko.AndroidAlertBuilderKt;
import org.jetbrains.anko.internals.AnkoInternals;

/**
 * Acts as the view for two presenters: registration callbacks (code sent, new or existing user)
 * arrive through RegisterView, and the follow-up automatic login reports back through
 * LoginResultView.
 */
public final class RegisterInstitutionActivity extends UenBaseActivity implements RegisterView, LoginResultView {

   static {
      // Builds a Companion instance and discards it; Companion has no members, so nothing is kept
      // from this.
      new RegisterInstitutionActivity.Companion((DefaultConstructorMarker) null);
   }

   /**
    * Both presenters stay null until setupAgentWeb assigns them, and every caller checks for null
    * and quietly does nothing rather than failing.
    */
   public RegisterPresenter registerPresenter;
   public LoginPresenter loginPresenter;
   /**
    * These five fields are filled only by attemptRegister and read by submitRegister, so they
    * always hold the trimmed, space-free text from the last register tap, or null if a view was
    * missing.
    */
   public String phone;
   public String smsCode;
   public String inviteCode;
   public String password;
   public String passwordConfirm;
   /**
    * 60000 ms total with a 1000 ms tick, giving about a 60-second lockout of the send-code button
    * after each successful send; one instance is reused, so each start restarts the countdown.
    */
   public final RegisterInstitutionActivity.SendCodeTimer countDownTimer = new RegisterInstitutionActivity.SendCodeTimer(60000L, 1000L);
   /**
    * Lazily created by findViewCached; maps view id to the View found for it.
    */
   public HashMap _$_findViewCache;

   /**
    * The static forwarders let the anonymous click listeners and ConfirmListener reach this
    * activity's presenter and actions through an explicit instance argument.
    */
   public static final LoginPresenter access$getLoginPresenter$p(RegisterInstitutionActivity $this) {
      return $this.loginPresenter;
   }

   public static final void access$onRegisterClick(RegisterInstitutionActivity $this) {
      $this.attemptRegister();
   }

   public static final void access$onScanClick(RegisterInstitutionActivity $this) {
      $this.openScanner();
   }

   public static final void access$onSendCodeClick(RegisterInstitutionActivity $this) {
      $this.requestSmsCode();
   }

   @Override
   public void showLoading() {
      // Shows the base class's default loading UI; the null and 1 arguments are passed as given to
      // the base helper.
      UenBaseActivity.showLoadingDefault(this, null, 1, null);
   }

   @Override
   public void hideLoading() {
      this.dismissLoading();
   }

   @Override
   public void showMessage(String message) {
      // A null message from a presenter is ignored instead of showing an empty toast.
      if (message != null) {
         Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
         toast.show();
      }

   }

   /**
    * Errors get the same short toast as ordinary messages.
    */
   public void showError(String message) {
      this.showMessage(message);
   }

   @Override
   public void onValidateSuccess() {
      Toast toast = Toast.makeText(this, "验证码发送成功", Toast.LENGTH_SHORT);
      toast.show();
      // The toast says the verification code was sent; starting the timer here, not on tap, means
      // the button is locked only after the server reports success.
      this.countDownTimer.start();
   }

   @Override
   public void showExistingUser(String phoneNumber, String pwd) {
      Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
      Intrinsics.checkNotNullParameter(pwd, "pwd");
      // Handles a phone number that is already registered: shows the password-updated dialog,
      // whose only button then logs in with the same phone and password.
      AndroidAlertBuilderKt.alert(this, new RegisterInstitutionActivity.PasswordUpdateDialog(this, phoneNumber, pwd)).show();
   }

   @Override
   public void initViews() {
      // Each listener is attached only if its view exists in the layout, so a missing view means
      // that action is simply not wired.
      Button registerButton = (Button) this.findViewCached(ViewIds.btnRegister);
      if (registerButton != null) {
         registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               RegisterInstitutionActivity.access$onRegisterClick(RegisterInstitutionActivity.this);
            }
         });
      }

      ImageView scanButton = (ImageView) this.findViewCached(ViewIds.ivScan);
      if (scanButton != null) {
         scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
               RegisterInstitutionActivity.access$onScanClick(RegisterInstitutionActivity.this);
            }
         });
      }

      Button sendCodeButton = (Button) this.findViewCached(ViewIds.btnSendCode);
      if (sendCodeButton != null) {
         sendCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
               RegisterInstitutionActivity.access$onSendCodeClick(RegisterInstitutionActivity.this);
            }
         });
      }

      ImageView passwordEye = (ImageView) this.findViewCached(ViewIds.ivPasswordEye);
      if (passwordEye != null) {
         passwordEye.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               // 129 is a hidden password input, 1 is plain text
               EditText passwordText = (EditText) RegisterInstitutionActivity.this.findViewCached(ViewIds.etPassword);
               // 129 is TYPE_CLASS_TEXT (1) plus TYPE_TEXT_VARIATION_PASSWORD (128). Any other
               // input type matches neither branch, so a tap leaves the field and icon unchanged.
               if (passwordText != null && passwordText.getInputType() == 129) {
                  EditText shownText = (EditText) RegisterInstitutionActivity.this.findViewCached(ViewIds.etPassword);
                  if (shownText != null) {
                     shownText.setInputType(InputType.TYPE_CLASS_TEXT);
                  }

                  ImageView eyeIcon = (ImageView) RegisterInstitutionActivity.this.findViewCached(ViewIds.ivPasswordEye);
                  if (eyeIcon != null) {
                     ContextExtKt.loadImageRes(eyeIcon, R.mipmap.ic_password_show);
                  }
               } else {
                  EditText currentText = (EditText) RegisterInstitutionActivity.this.findViewCached(ViewIds.etPassword);
                  if (currentText != null && currentText.getInputType() == 1) {
                     EditText hiddenText = (EditText) RegisterInstitutionActivity.this.findViewCached(ViewIds.etPassword);
                     if (hiddenText != null) {
                        // Writes 1 | 128 = 129, the exact value the first branch tests, so
                        // successive taps keep switching between the two states.
                        hiddenText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                     }

                     ImageView eyeIcon = (ImageView) RegisterInstitutionActivity.this.findViewCached(ViewIds.ivPasswordEye);
                     if (eyeIcon != null) {
                        ContextExtKt.loadImageRes(eyeIcon, R.mipmap.ic_password_hide);
                     }
                  }
               }

            }
         });
      }

      ImageView passwordConfirmEye = (ImageView) this.findViewCached(ViewIds.ivPasswordConfirmEye);
      if (passwordConfirmEye != null) {
         passwordConfirmEye.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               // Same show/hide toggle as the password field, applied to the confirmation field
               // and its own eye icon.
               EditText confirmText = (EditText) RegisterInstitutionActivity.this.findViewCached(ViewIds.etPasswordConfirm);
               if (confirmText != null && confirmText.getInputType() == 129) {
                  EditText shownText = (EditText) RegisterInstitutionActivity.this.findViewCached(ViewIds.etPasswordConfirm);
                  if (shownText != null) {
                     shownText.setInputType(InputType.TYPE_CLASS_TEXT);
                  }

                  ImageView eyeIcon = (ImageView) RegisterInstitutionActivity.this.findViewCached(ViewIds.ivPasswordConfirmEye);
                  if (eyeIcon != null) {
                     ContextExtKt.loadImageRes(eyeIcon, R.mipmap.ic_password_show);
                  }
               } else {
                  EditText currentText = (EditText) RegisterInstitutionActivity.this.findViewCached(ViewIds.etPasswordConfirm);
                  if (currentText != null && currentText.getInputType() == 1) {
                     EditText hiddenText = (EditText) RegisterInstitutionActivity.this.findViewCached(ViewIds.etPasswordConfirm);
                     if (hiddenText != null) {
                        hiddenText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                     }

                     ImageView eyeIcon = (ImageView) RegisterInstitutionActivity.this.findViewCached(ViewIds.ivPasswordConfirmEye);
                     if (eyeIcon != null) {
                        ContextExtKt.loadImageRes(eyeIcon, R.mipmap.ic_password_hide);
                     }
                  }
               }

            }
         });
      }

      TextView registerProtocol = (TextView) this.findViewCached(ViewIds.tvRegisterProtocol);
      if (registerProtocol != null) {
         registerProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               // Opens the registration agreement page in CommonWebActivity, passing its URL and a
               // flag to show the title bar.
               AnkoInternals.internalStartActivity(RegisterInstitutionActivity.this, CommonWebActivity.class, new Pair[]{TuplesKt.to("url", WebUrls.INSTANCE.getUrl(H5PageType.REGISTRATION_AGREEMENT)), TuplesKt.to("show_title_bar", Boolean.TRUE)});
            }
         });
      }

      // The profit-authorization agreement link is visible only when the odName string resource
      // equals this literal; otherwise it is hidden.
      if (Intrinsics.areEqual(App.getInstance().getString(R.string.odName), "sxzs")) {
         TextView profitAuthProtocol = (TextView) this.findViewCached(ViewIds.tvProfitAuthProtocol);
         if (profitAuthProtocol != null) {
            ViewExtKt.show(profitAuthProtocol);
         }
      } else {
         TextView profitAuthProtocol = (TextView) this.findViewCached(ViewIds.tvProfitAuthProtocol);
         if (profitAuthProtocol != null) {
            ViewExtKt.hide(profitAuthProtocol);
         }
      }

      // The click listener is attached whatever the visibility, so a hidden link keeps a listener
      // that never receives taps.
      TextView profitAuthProtocol = (TextView) this.findViewCached(ViewIds.tvProfitAuthProtocol);
      if (profitAuthProtocol != null) {
         profitAuthProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               // Same web screen as the registration agreement, loaded with the
               // profit-authorization agreement URL.
               AnkoInternals.internalStartActivity(RegisterInstitutionActivity.this, CommonWebActivity.class, new Pair[]{TuplesKt.to("url", WebUrls.INSTANCE.getUrl(H5PageType.REGISTRATION_AGREEMENT_PROFIT_AUTH)), TuplesKt.to("show_title_bar", Boolean.TRUE)});
            }
         });
      }

   }

   @Override
   public void setupAgentWeb() {
      TextView titleView = (TextView) this.findViewCached(ViewIds.tvCenterTitle);
      if (titleView != null) {
         // Sets the centre title to "Register".
         titleView.setText("注册");
      }

      InputFormatters formatters = InputFormatters.instance;
      EditText phoneText = (EditText) this.findViewCached(ViewIds.etPhone);
      // Unlike the other lookups, a missing phone field throws here, because the formatter and
      // requestSmsCode both depend on it.
      if (phoneText == null) {
         Intrinsics.throwNpe();
      }

      formatters.addPhoneFormatter(phoneText);
      // Both presenters take this activity twice, once as its context and once as the view that
      // receives callbacks.
      this.registerPresenter = new RegisterPresenter(this, this);
      this.loginPresenter = new LoginPresenterImpl(this, this);
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // -1 is Activity.RESULT_OK; cancelled or failed results are ignored.
      if (resultCode == -1) {
         // Request code 0 matches openScanner, so the scanned text fills the invite-code field.
         if (requestCode == 0) {
            EditText inviteCodeText = (EditText) this.findViewCached(ViewIds.etInviteCode);
            if (inviteCodeText != null) {
               String scanResult;
               if (data != null) {
                  // When data is null the field is set to null, which clears any invite code
                  // already typed.
                  scanResult = data.getStringExtra("result_scan_code");
               } else {
                  scanResult = null;
               }

               inviteCodeText.setText(scanResult);
            }
         } else if (requestCode == 100) {
            this.finish();
         }

      }
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Cancelling stops pending ticks from updating the send-code button after the activity is
      // destroyed.
      this.countDownTimer.cancel();
   }

   @Override
   public void onStart() {
      // After the super call, both password fields are cleared every time the screen becomes
      // visible. These two lookups have no null check, so a layout without either field would
      // throw here.
      super.onStart();
      ((EditText) this.findViewCached(ViewIds.etPassword)).setText("");
      ((EditText) this.findViewCached(ViewIds.etPasswordConfirm)).setText("");
   }

   /**
    * Called only after attemptRegister has validated the fields; each field must be non-null or
    * this throws. Does nothing when registerPresenter has not been created.
    */
   public void submitRegister() {
      RegisterPresenter presenter = this.registerPresenter;
      if (presenter != null) {
         String code = this.smsCode;
         if (code == null) {
            Intrinsics.throwNpe();
         }

         String invite = this.inviteCode;
         if (invite == null) {
            Intrinsics.throwNpe();
         }

         String plainPassword = this.password;
         if (plainPassword == null) {
            Intrinsics.throwNpe();
         }

         // Both the password and its confirmation are encrypted with the same fixed key string
         // before sending, so the request never carries them as plain text.
         String encryptedPassword = AesUtil.encryptToHex(plainPassword, "hmFZEWvIPdaldR9xeEfNzk==");
         Intrinsics.checkNotNullExpressionValue(encryptedPassword, "SymCiphers.encryptAES(passWord!!, SECRET_KEY)");
         String plainConfirm = this.passwordConfirm;
         if (plainConfirm == null) {
            Intrinsics.throwNpe();
         }

         String encryptedConfirm = AesUtil.encryptToHex(plainConfirm, "hmFZEWvIPdaldR9xeEfNzk==");
         Intrinsics.checkNotNullExpressionValue(encryptedConfirm, "SymCiphers.encryptAES(pa\u2026ordConfirm!!, SECRET_KEY)");
         String phoneNumber = this.phone;
         if (phoneNumber == null) {
            Intrinsics.throwNpe();
         }

         // The constructor order is SMS code, invite code, encrypted password, encrypted
         // confirmation, the constant "1", then phone.
         presenter.register(new RegisterRequest(code, invite, encryptedPassword, encryptedConfirm, "1", phoneNumber));
      }

   }

   /**
    * Reads all fields, then checks them in a fixed order, showing one toast for the first failure:
    * any empty field, agreement unchecked, length outside 6 to 10, characters rejected by
    * isAlphanumeric, confirmation mismatch, and finally the "too simple" check. Only input that
    * passes all of them reaches submitRegister.
    */
   public final void attemptRegister() {
      EditText editText = (EditText) this.findViewCached(ViewIds.etInviteCode);
      String value;
      if (editText != null) {
         Editable text = editText.getText();
         Intrinsics.checkNotNullExpressionValue(text, "text");
         value = StringsKt.trim(text).toString();
         // Removes every space, not only the ends, so "12 34" becomes "1234". Passwords are
         // compared and encrypted in this stripped form.
         value = StringsKt.replace(value, " ", "", false);
      } else {
         value = null;
      }

      this.inviteCode = value;
      editText = (EditText) this.findViewCached(ViewIds.etPhone);
      if (editText != null) {
         Editable text = editText.getText();
         Intrinsics.checkNotNullExpressionValue(text, "text");
         value = StringsKt.trim(text).toString();
         value = StringsKt.replace(value, " ", "", false);
      } else {
         value = null;
      }

      this.phone = value;
      editText = (EditText) this.findViewCached(ViewIds.etSmsCode);
      if (editText != null) {
         Editable text = editText.getText();
         Intrinsics.checkNotNullExpressionValue(text, "text");
         value = StringsKt.trim(text).toString();
         value = StringsKt.replace(value, " ", "", false);
      } else {
         value = null;
      }

      this.smsCode = value;
      editText = (EditText) this.findViewCached(ViewIds.etPassword);
      if (editText != null) {
         Editable text = editText.getText();
         Intrinsics.checkNotNullExpressionValue(text, "text");
         value = StringsKt.trim(text).toString();
         value = StringsKt.replace(value, " ", "", false);
      } else {
         value = null;
      }

      this.password = value;
      editText = (EditText) this.findViewCached(ViewIds.etPasswordConfirm);
      if (editText != null) {
         Editable text = editText.getText();
         Intrinsics.checkNotNullExpressionValue(text, "text");
         value = StringsKt.trim(text).toString();
         value = StringsKt.replace(value, " ", "", false);
      } else {
         value = null;
      }

      this.passwordConfirm = value;
      Toast toast;
      // The "please fill in all information" toast covers every field at once, so the user is not
      // told which field is empty.
      if (EmptyChecker.isAnyEmpty(this.inviteCode, this.phone, this.smsCode, this.password, this.passwordConfirm)) {
         toast = Toast.makeText(this, "请将信息填写完整", Toast.LENGTH_SHORT);
         toast.show();
      } else {
         CheckBox agreeBox = (CheckBox) this.findViewCached(ViewIds.cbProtocolAgree);
         // This check throws if the agreement checkbox is missing from the layout, instead of
         // skipping like the other lookups.
         Intrinsics.checkNotNullExpressionValue(agreeBox, "cbProtocolAgree");
         Integer length;
         if (!agreeBox.isChecked()) {
            toast = Toast.makeText(this, "请阅读并同意注册协议", Toast.LENGTH_SHORT);
            toast.show();
         } else {
            length = null;
            if (this.password != null) {
               value = this.password;
               if (value == null) {
                  Intrinsics.throwNpe();
               }

               length = value.length();
            }

            if (length == null) {
               Intrinsics.throwNpe();
            }

            // Example: a 5-character password fails this test and falls through to the length
            // toast below; an 11-character password passes here but fails the upper bound.
            if (length >= 6) {
               length = null;
               if (this.password != null) {
                  value = this.password;
                  if (value == null) {
                     Intrinsics.throwNpe();
                  }

                  length = value.length();
               }

               if (length == null) {
                  Intrinsics.throwNpe();
               }

               // Upper bound is inclusive, so lengths 6 through 10 are accepted.
               if (length <= 10) {
                  FormValidator validator = FormValidator.Companion;
                  value = this.password;
                  if (value == null) {
                     Intrinsics.throwNpe();
                  }

                  // A password rejected by FormValidator.isAlphanumeric shows the "password cannot
                  // contain special characters" toast.
                  if (!validator.isAlphanumeric(value)) {
                     toast = Toast.makeText(this, "密码不能含有特殊字符", Toast.LENGTH_SHORT);
                     toast.show();
                  } else if (!Intrinsics.areEqual(this.password, this.passwordConfirm)) {
                     toast = Toast.makeText(this, "登录密码和确认密码不一致", Toast.LENGTH_SHORT);
                     toast.show();
                  } else {
                     value = this.password;
                     if (value == null) {
                        Intrinsics.throwNpe();
                     }

                     // If isDigitsOrLetters returns true, the user sees the "password too simple,
                     // please reset it" toast and nothing is submitted.
                     if (validator.isDigitsOrLetters(value)) {
                        toast = Toast.makeText(this, "密码过于简单，请重新设置", Toast.LENGTH_SHORT);
                        toast.show();
                     } else {
                        this.submitRegister();
                     }
                  }

                  // Returning here keeps the length toast below for only the too-short and
                  // too-long cases.
                  return;
               }
            }

            // Reached only when length is under 6 or over 10.
            toast = Toast.makeText(this, "密码长度只能为6~10位", Toast.LENGTH_SHORT);
            toast.show();
         }
      }

   }

   public final void openScanner() {
      // Request code 0 is what onActivityResult uses to route the scan result into the invite-code
      // field.
      AnkoInternals.internalStartActivityForResult(this, DefaultCaptureActivity.class, 0, new Pair[0]);
   }

   @Override
   public void onLoginSuccess(String phone, String pwd) {
      Intrinsics.checkNotNullParameter(phone, "phone");
      Intrinsics.checkNotNullParameter(pwd, "pwd");
      // The phone and password received from the login callback are saved before MainActivity
      // opens.
      UserPrefs.setPhone(this, phone);
      UserPrefs.setPassword(this, pwd);
      AnkoInternals.internalStartActivity(this, MainActivity.class, new Pair[0]);
      // Reports RESULT_OK to whichever screen started this one, then closes registration.
      this.setResult(RESULT_OK);
      this.finish();
   }

   /**
    * Validates only the phone field before asking for a code; the other fields are not read or
    * checked here.
    */
   public final void requestSmsCode() {
      EditText phoneText = (EditText) this.findViewCached(ViewIds.etPhone);
      String phoneNumber;
      if (phoneText != null) {
         Editable text = phoneText.getText();
         Intrinsics.checkNotNullExpressionValue(text, "text");
         phoneNumber = StringsKt.trim(text).toString();
         phoneNumber = StringsKt.replace(phoneNumber, " ", "", false);
      } else {
         phoneNumber = null;
      }

      Toast toast;
      // An empty phone shows "please enter a phone number", and a value rejected by isMobileNumber
      // shows "please enter a correct phone number"; neither reaches the presenter.
      if (EmptyChecker.isEmpty(phoneNumber)) {
         toast = Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT);
         toast.show();
      } else if (!FormValidator.Companion.isMobileNumber(phoneNumber)) {
         toast = Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT);
         toast.show();
      } else {
         RegisterPresenter presenter = this.registerPresenter;
         if (presenter != null) {
            if (phoneNumber == null) {
               Intrinsics.throwNpe();
            }

            // The first argument is the fixed "100001" code, passed with the space-free phone
            // number.
            presenter.sendVerifyCode("100001", phoneNumber);
         }

      }
   }

   @Override
   public void showNewUser(String phoneNumber, String pwd) {
      Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
      Intrinsics.checkNotNullParameter(pwd, "pwd");
      Toast toast = Toast.makeText(this, "注册成功", Toast.LENGTH_SHORT);
      toast.show();
      // After the "registration successful" toast, logs in straight away with the same phone and
      // password; if loginPresenter is null, the user stays on this screen.
      LoginPresenter presenter = this.loginPresenter;
      if (presenter != null) {
         presenter.login(phoneNumber, pwd);
      }

   }

   /**
    * Behaves the same as showMessage: a null message is ignored, anything else becomes a short
    * toast.
    */
   public void showMessage2(String msg) {
      if (msg != null) {
         Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
         toast.show();
      }

   }

   @Override
   public int getLayoutId() {
      return R.layout.account_activity_institution_register;
   }

   @Override
   public void readIntentExtras() {
   }

   /**
    * Lookups are cached by id, so only the first call for an id searches the view tree.
    */
   public View findViewCached(int viewId) {
      if (this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View view = (View) this._$_findViewCache.get(viewId);
      // A null result is stored too, but a stored null is indistinguishable from a miss, so ids
      // with no view are searched again on every call.
      if (view == null) {
         View found = this.findViewById(viewId);
         this._$_findViewCache.put(viewId, found);
         view = found;
      }

      return view;
   }

   /**
    * Positive-button callback for PasswordUpdateDialog; it reaches the activity through the
    * dialog's this$0 link.
    */
   public static final class ConfirmListener extends Lambda<Unit> implements Function1<DialogInterface, Unit> {
      public final RegisterInstitutionActivity.PasswordUpdateDialog this$0;

      public ConfirmListener(RegisterInstitutionActivity.PasswordUpdateDialog $outer) {
         super(1);
         this.this$0 = $outer;
      }

      @Override
      public Unit invoke(DialogInterface dialog) {
         this.onConfirm(dialog);
         return Unit.INSTANCE;
      }

      /**
       * Logs in with the phone and password the dialog was built with; nothing happens if
       * loginPresenter is null.
       */
      public final void onConfirm(DialogInterface it) {
         Intrinsics.checkNotNullParameter(it, "it");
         LoginPresenter presenter = RegisterInstitutionActivity.access$getLoginPresenter$p(this.this$0.this$0);
         if (presenter != null) {
            presenter.login(this.this$0.phone, this.this$0.pwd);
         }

      }
   }

   /**
    * Inner class, so its callbacks update the send-code button of the activity that owns this
    * timer.
    */
   public final class SendCodeTimer extends CountDownTimer {
      public SendCodeTimer(long millisInFuture, long countDownInterval) {
         super(millisInFuture, countDownInterval);
      }

      @Override
      public void onFinish() {
         // Restores the "get again" label and makes the button clickable again; the lookups assume
         // the button exists and throw otherwise.
         Button btnSendCode = (Button) RegisterInstitutionActivity.this.findViewCached(ViewIds.btnSendCode);
         Intrinsics.checkNotNullExpressionValue(btnSendCode, "btnSendCode");
         btnSendCode.setText("重新获取");
         ((Button) RegisterInstitutionActivity.this.findViewCached(ViewIds.btnSendCode)).setTextColor(CommonExtKt.takeColor(RegisterInstitutionActivity.this, R.color.colorAccent));
         btnSendCode = (Button) RegisterInstitutionActivity.this.findViewCached(ViewIds.btnSendCode);
         Intrinsics.checkNotNullExpressionValue(btnSendCode, "btnSendCode");
         btnSendCode.setClickable(true);
      }

      @Override
      public void onTick(long millisUntilFinished) {
         Button btnSendCode = (Button) RegisterInstitutionActivity.this.findViewCached(ViewIds.btnSendCode);
         Intrinsics.checkNotNullExpressionValue(btnSendCode, "btnSendCode");
         // Integer division truncates, so 59400 ms remaining shows "59秒后重新获取" (get again in 59 s).
         btnSendCode.setText(String.valueOf(millisUntilFinished / (long) 1000) + "秒后重新获取");
         ((Button) RegisterInstitutionActivity.this.findViewCached(ViewIds.btnSendCode)).setTextColor(CommonExtKt.takeColor(RegisterInstitutionActivity.this, R.color.colorAccent));
         btnSendCode = (Button) RegisterInstitutionActivity.this.findViewCached(ViewIds.btnSendCode);
         Intrinsics.checkNotNullExpressionValue(btnSendCode, "btnSendCode");
         // Set on every tick, which keeps the button locked for the whole countdown.
         btnSendCode.setClickable(false);
      }
   }

   /**
    * Applied by the alert call to the builder; it carries the phone and password so the confirm
    * button can log in with them.
    */
   public static final class PasswordUpdateDialog extends Lambda<Unit> implements Function1<AlertBuilder<? extends DialogInterface>, Unit> {
      public final RegisterInstitutionActivity this$0;
      public final String phone;
      public final String pwd;

      public PasswordUpdateDialog(RegisterInstitutionActivity $outer, String phone, String pwd) {
         super(1);
         this.this$0 = $outer;
         this.phone = phone;
         this.pwd = pwd;
      }

      @Override
      public Unit invoke(AlertBuilder<? extends DialogInterface> builder) {
         this.configureDialog(builder);
         return Unit.INSTANCE;
      }

      /**
       * Title "Friendly reminder". The message says registration succeeded and that the password
       * for this phone number has been updated to the new one. The button reads "Got it".
       */
      public final void configureDialog(AlertBuilder<? extends DialogInterface> builder) {
         Intrinsics.checkNotNullParameter(builder, "$receiver");
         builder.setTitle("温馨提示");
         builder.setMessage("注册成功，相同手机号注册输入的密码已更新为最新密码，请使用最新密码登录。");
         builder.positiveButton("我知道了", new RegisterInstitutionActivity.ConfirmListener(this));
         // Without a cancel path the only way out is the button, so the dialog always ends in the
         // login attempt.
         builder.setCancelable(false);
      }
   }

   /**
    * Has no fields or methods; the marker constructor simply delegates to the no-argument one.
    */
   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
