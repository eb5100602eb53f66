/*
 * Runs the screen for changing the login password. Tapping submit reads the original, new and
 * confirmation fields, trims them, and checks them in a fixed order; the first failed check shows
 * a toast and stops. If every check passes, each value is encrypted with AesUtil under the same
 * key string and sent through AccountApi.resetPassword. A PasswordChangeCallback attaches start,
 * success and error listeners to the request's CallbackDispatcher. On success the app state is
 * cleared and the login screen is opened.
 */
package com.talnevel.dgj.ui.account.password;

import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import exception.ApiException;
import app.ui.attrs.ViewIds;
import app.callback.CallbackDispatcher;
import app.core.FormValidator;
import crypto.AesUtil;
import org.jetbrains.anko.internals.AnkoInternals;

import io.reactivex.disposables.Disposable;
import app.service.AccountApi;
import app.service.AccountApiImpl;

import com.talnevel.dgj.App;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.ui.account.login.LoginActivity;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.sxzfzs.R;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class ModifyLoginPasswordActivity extends UenBaseActivity {
   /**
    * Created in setupAgentWeb; while it is still null, a submission that passes every check sends
    * nothing.
    */
   public AccountApi presenter;
   /**
    * Raw map from a boxed view id to its View; findCachedView creates it on first use.
    */
   public HashMap viewCache;

   @Override
   public void initViews() {
      ((Button)this.findCachedView(ViewIds.btnSubmit)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            ModifyLoginPasswordActivity.this.submitPasswordChange();
         }
      });
   }

   @Override
   public void setupAgentWeb() {
      TextView title = (TextView)this.findCachedView(ViewIds.tvCenter);
      title.setText("修改登录密码");
      // submitPasswordChange reads this field, so the request can only be sent once this line has
      // run.
      this.presenter = new AccountApiImpl(this);
   }

   @Override
   public int getLayoutId() {
      return R.layout.account_activity_modify_login_password;
   }

   @Override
   public void readIntentExtras() {
   }

   /**
    * Clears and flushes App state and finishes every open activity before starting LoginActivity
    * with no extras, so the user must sign in again with the new password.
    */
   public final void logout() {
      App.Companion.cleanup();
      App.Companion.flush();
      App.Companion.finishAllActivities();
      AnkoInternals.internalStartActivity(this, LoginActivity.class, new Pair[0]);
   }

   /**
    * Trimmed values are used for both validation and encryption, so "  abc123 " is checked and
    * sent as the six characters "abc123".
    */
   public final void submitPasswordChange() {
      EditText input = (EditText)this.findCachedView(ViewIds.etOriginalPwd);
      Editable text = input.getText();
      String currentPwd = StringsKt.trim(text).toString();
      input = (EditText)this.findCachedView(ViewIds.etNewPwd);
      text = input.getText();
      String newPwd = StringsKt.trim(text).toString();
      input = (EditText)this.findCachedView(ViewIds.etConfirmPwd);
      text = input.getText();
      String confirmPwd = StringsKt.trim(text).toString();
      Toast toast;
      // Checks run in this order: original not blank, new length, isAlphanumeric, confirmation
      // equals new, then isDigitsOrLetters. Only the first failure is reported.
      if (StringsKt.isBlank(currentPwd)) {
         toast = Toast.makeText(this, "原密码不能为空", Toast.LENGTH_SHORT);
         toast.show();
      } else if (newPwd.length() >= 6 && newPwd.length() <= 10) {
         if (!FormValidator.Companion.isAlphanumeric(newPwd)) {
            toast = Toast.makeText(this, "密码不能含有特殊字符", Toast.LENGTH_SHORT);
            toast.show();
         } else if (!Intrinsics.areEqual(newPwd, confirmPwd)) {
            toast = Toast.makeText(this, "新密码和确认密码不一致", Toast.LENGTH_SHORT);
            toast.show();
         } else if (FormValidator.Companion.isDigitsOrLetters(newPwd)) {
            toast = Toast.makeText(this, "密码过于简单，请重新设置", Toast.LENGTH_SHORT);
            toast.show();
         } else {
            AccountApi api = this.presenter;
            if (api != null) {
               // All three values, including the confirmation already shown equal to the new
               // password, are encrypted to hex with the same key string before being handed to
               // the API.
               String encryptedCurrent = AesUtil.encryptToHex(currentPwd, "YOUR_AES_KEY");
               String encryptedNew = AesUtil.encryptToHex(newPwd, "YOUR_AES_KEY");
               String encryptedConfirm = AesUtil.encryptToHex(confirmPwd, "YOUR_AES_KEY");
               api.resetPassword(encryptedCurrent, encryptedNew, encryptedConfirm, new PasswordChangeCallback());
            }

         }
      } else {
         toast = Toast.makeText(this, "密码长度只能为6~10位", Toast.LENGTH_SHORT);
         toast.show();
      }

   }

   @Override
   public void onStart() {
      // Empties all three fields each time the activity starts, so returning to this screen never
      // shows earlier entries.
      super.onStart();
      ((EditText)this.findCachedView(ViewIds.etOriginalPwd)).setText("");
      ((EditText)this.findCachedView(ViewIds.etNewPwd)).setText("");
      ((EditText)this.findCachedView(ViewIds.etConfirmPwd)).setText("");
   }

   // Looks up a view by id once and caches it for later calls.
   public View findCachedView(int cachedId) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      // An id whose lookup returned null is stored as null, which get reads as a miss, so
      // findViewById is tried again on the next call.
      View cachedView = (View)this.viewCache.get(cachedId);
      View view = cachedView;
      if (cachedView == null) {
         view = this.findViewById(cachedId);
         this.viewCache.put(cachedId, view);
      }

      return view;
   }

      /**
       * Error listener: hides the loading indicator and, when an exception is given, shows its
       * toString() in a toast.
       */
      final class OnRequestErrorCallback extends Lambda implements Function1 {
         OnRequestErrorCallback() {
            super(1);
         }

         public final void onChangeError(ApiException e) {
            ModifyLoginPasswordActivity.this.dismissLoading();
            if (e != null) {
               Toast toast = Toast.makeText(ModifyLoginPasswordActivity.this, e.toString(), Toast.LENGTH_SHORT);
               toast.show();
            }

         }

         @Override
         public Object invoke(Object arg) {
            // invoke casts the raw argument to ApiException; any other type throws
            // ClassCastException.
            this.onChangeError((ApiException)arg);
            return Unit.INSTANCE;
         }
      }

      /**
       * Start listener: shows the base activity's default loading indicator. The Disposable it
       * receives is not used.
       */
      final class OnRequestStartCallback extends Lambda implements Function1 {
         OnRequestStartCallback() {
            super(1);
         }

         public final void showLoading(Disposable it) {
            UenBaseActivity.showLoadingDefault(ModifyLoginPasswordActivity.this, null, 1, null);
         }

         @Override
         public Object invoke(Object arg) {
            this.showLoading((Disposable)arg);
            return Unit.INSTANCE;
         }
      }

      /**
       * Success listener: hides loading, tells the user the password changed, then calls logout.
       * The response body is not inspected.
       */
      final class OnRequestSuccessCallback extends Lambda implements Function1 {
         OnRequestSuccessCallback() {
            super(1);
         }

         public final void onChangeSuccess(CommonResponse<?> it) {
            ModifyLoginPasswordActivity.this.dismissLoading();
            Toast toast = Toast.makeText(ModifyLoginPasswordActivity.this, "密码修改成功,请重新登陆", Toast.LENGTH_SHORT);
            toast.show();
            ModifyLoginPasswordActivity.this.logout();
         }

         @Override
         public Object invoke(Object arg) {
            this.onChangeSuccess((CommonResponse)arg);
            return Unit.INSTANCE;
         }
      }

      /**
       * Passed to resetPassword; when invoked with the request's CallbackDispatcher, it registers
       * fresh start, success and error listeners on it.
       */
      final class PasswordChangeCallback extends Lambda implements Function1 {
         PasswordChangeCallback() {
            super(1);
         }

         public final void handleRequest(CallbackDispatcher<CommonResponse<Object>> $receiver) {
            $receiver.setStartListener(new OnRequestStartCallback());
            $receiver.setNextListener(new OnRequestSuccessCallback());
            $receiver.setErrorListener(new OnRequestErrorCallback());
         }

         @Override
         public Object invoke(Object arg) {
            this.handleRequest((CallbackDispatcher)arg);
            return Unit.INSTANCE;
         }
      }
}
