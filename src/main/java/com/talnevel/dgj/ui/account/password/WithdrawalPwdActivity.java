/*
 * Lets the user either set a withdrawal password for the first time or change an existing one,
 * chosen by the cached user's hasWithdrawPwd flag ("0" or "1"). readIntentExtras takes the user
 * from UserCache. setupAgentWeb uses that flag to shape the screen and builds the presenter. A
 * click on the confirm button runs submitPassword, which validates the three fields, AES-encrypts
 * the passwords to hex and hands a CommonPasswordRequest to the presenter. The presenter answers
 * through onPasswordVerified or onPasswordUpdated, and both close the screen; the forgot link
 * opens WithdrawalForgetPwdActivity, and this screen also closes when that one returns RESULT_OK.
 */
package com.talnevel.dgj.ui.account.password;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talnevel.dgj.constant.EventCode;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.eventbus.CommonEvent;
import com.talnevel.dgj.entity.request.CommonPasswordRequest;
import com.talnevel.dgj.entity.request.UserInfo;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.sxzfzs.R;

import app.password.pay.PayPasswordPresenter;
import app.password.pay.PayPasswordPresenterImpl;
import app.password.pay.PayPasswordView;

import app.session.UserCache;

import app.ui.attrs.ViewIds;

import app.core.FormValidator;

import app.ui.helpers.ViewExtKt;

import crypto.AesUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.text.StringsKt;
import org.jetbrains.anko.internals.AnkoInternals;
public final class WithdrawalPwdActivity extends UenBaseActivity implements View.OnClickListener, PayPasswordView {
   /**
    * Stays null unless readIntentExtras finds a cached user with a result; every later read guards
    * for null, so a missing user is handled like one with no password set.
    */
   public UserInfo userInfo;
   /**
    * Assigned in setupAgentWeb; submitPassword passes all validation but sends nothing while this
    * is still null.
    */
   public PayPasswordPresenter presenter;
   /**
    * Maps view id to view, created and filled lazily by findViewCacheById.
    */
   public HashMap viewCache;

   static {
      new WithdrawalPwdActivity.Companion((DefaultConstructorMarker)null);
   }

   @Override
   public int getLayoutId() {
      return R.layout.account_activity_withdrawal_pwd;
   }

   @Override
   public void readIntentExtras() {
      // userInfo keeps its previous value when the cache holds no response or the response has no
      // result.
      CommonResponse response = UserCache.INSTANCE.getUserInfo();
      if (response != null) {
         UserInfo result = (UserInfo)response.getResult();
         if (result != null) {
            this.userInfo = result;
         }
      }

   }

   @Override
   public void initViews() {
      TextView forgetView = (TextView)this.findViewCacheById(ViewIds.tvForget);
      if (forgetView != null) {
         forgetView.setOnClickListener((android.view.View.OnClickListener)this);
      }

      Button confirmButton = (Button)this.findViewCacheById(ViewIds.btnConfirm);
      if (confirmButton != null) {
         confirmButton.setOnClickListener((android.view.View.OnClickListener)this);
      }

   }

   @Override
   public void setupAgentWeb() {
      UserInfo info = this.userInfo;
      String hasWithdrawPwd = null;
      if (info != null) {
         hasWithdrawPwd = info.getHasWithdrawPwd();
      }

      if (hasWithdrawPwd != null) {
         // 48 and 49 are the hashCode values of "0" and "1", so each case still confirms the match
         // with equals; null or any other value leaves the layout's own title and rows untouched.
         switch(hasWithdrawPwd.hashCode()) {
         case 48:
            // No withdrawal password yet: hide the current-password row and the "forgot" link
            if (hasWithdrawPwd.equals("0")) {
               RelativeLayout currentPwdLayout = (RelativeLayout)this.findViewCacheById(ViewIds.llCurrentPwd);
               ViewExtKt.hide((View)currentPwdLayout);
               TextView forgetView = (TextView)this.findViewCacheById(ViewIds.tvForget);
               ViewExtKt.hide((View)forgetView);
               TextView titleView = (TextView)this.findViewCacheById(ViewIds.tvTitle);
               if (titleView != null) {
                  titleView.setText((CharSequence)"提现密码");
               }
            }
            break;
         case 49:
            if (hasWithdrawPwd.equals("1")) {
               TextView titleView = (TextView)this.findViewCacheById(ViewIds.tvTitle);
               if (titleView != null) {
                  titleView.setText((CharSequence)"修改提现密码");
               }
            }
         }
      }

      WithdrawalPwdActivity activity = (WithdrawalPwdActivity)this;
      // The activity is passed both as the PayPasswordView that receives callbacks and as the
      // second constructor argument.
      this.presenter = (PayPasswordPresenter)(new PayPasswordPresenterImpl((PayPasswordView)activity, activity));
   }

   /**
    * Checks run in a fixed order and the first failure shows one toast and returns: old password
    * (only when changing), blank new, blank confirm, new shorter than 6, the FormValidator
    * sequence and repeat checks, then new equals confirm. All lengths are taken after trimming, so
    * "  12345 " counts as 5 and fails the length check. With new "123456" and a blank confirm,
    * only the blank-confirm toast appears.
    */
   public final void submitPassword() {
      EditText oldPwdText = (EditText)this.findViewCacheById(ViewIds.etOldPwd);
      // The three EditTexts are dereferenced without a null check, so the layout must hold all of
      // them even when the old-password row is hidden.
      Editable editable = oldPwdText.getText();
      String oldPwd = StringsKt.trim(editable).toString();
      EditText newPwdText = (EditText)this.findViewCacheById(ViewIds.etNewPwd);
      editable = newPwdText.getText();
      String newPwd = StringsKt.trim(editable).toString();
      EditText confirmPwdText = (EditText)this.findViewCacheById(ViewIds.etConfirmPwd);
      editable = confirmPwdText.getText();
      String confirmPwd = StringsKt.trim(editable).toString();
      UserInfo info = this.userInfo;
      // The old password is only required when one is already set
      if (Intrinsics.areEqual(info != null ? info.getHasWithdrawPwd() : null, "1")) {
         if (!StringsKt.isBlank(oldPwd)) {
            if (oldPwd.length() < 6) {
               this.showToast("请输入6位数的密码");
               return;
            }
         } else {
            this.showToast("原密码不能为空");
            return;
         }
      }

      if (StringsKt.isBlank(newPwd)) {
         this.showToast("新密码不能为空");
      } else if (StringsKt.isBlank(confirmPwd)) {
         this.showToast("确认密码不能为空");
      } else if (newPwd.length() < 6) {
         this.showToast("请输入6位数的密码");
      } else if (!FormValidator.Companion.hasSequentialDigits(newPwd) && !FormValidator.Companion.hasRepeatedDigits(newPwd)) {
         if (!Intrinsics.areEqual(newPwd, confirmPwd)) {
            this.showToast("新密码与确认密码不一致");
         } else {
            info = this.userInfo;
            String userId;
            // A missing user id or phone number is sent as an empty string rather than failing.
            if (info == null || (userId = info.getUserId()) == null) {
               userId = "";
            }

            info = this.userInfo;
            String phoneNumber;
            if (info == null || (phoneNumber = info.getPhoneNumber()) == null) {
               phoneNumber = "";
            }

            String encryptedNewPwd = AesUtil.encryptToHex(newPwd, "YOUR_SECRET_KEY");
            String encryptedConfirmPwd = AesUtil.encryptToHex(confirmPwd, "YOUR_SECRET_KEY");
            // The two trailing nulls leave the optional fields unset; the old password is added
            // below only on the change path.
            CommonPasswordRequest request = new CommonPasswordRequest(userId, phoneNumber, encryptedNewPwd, encryptedConfirmPwd, null, null);
            info = this.userInfo;
            // Change the existing password, otherwise set a new one
            if (Intrinsics.areEqual(info != null ? info.getHasWithdrawPwd() : null, "1")) {
               request.setOldWithdrawPwd(AesUtil.encryptToHex(oldPwd, "YOUR_SECRET_KEY"));
               PayPasswordPresenter presenter = this.presenter;
               if (presenter != null) {
                  presenter.updatePassword(request);
               }
            } else {
               PayPasswordPresenter presenter = this.presenter;
               if (presenter != null) {
                  presenter.verifyPassword(request);
               }
            }
         }
      } else {
         this.showToast("密码设置过于简单,请重新设置");
      }

   }

   @Override
   public void onClick(View view) {
      // Views are compared against the cached instances, which are the same objects the listeners
      // were attached to in initViews.
      if (Intrinsics.areEqual(view, (TextView)this.findViewCacheById(ViewIds.tvForget))) {
         // Request code 100 is the one onActivityResult checks for.
         AnkoInternals.internalStartActivityForResult(this, WithdrawalForgetPwdActivity.class, 100, new Pair[0]);
      } else if (Intrinsics.areEqual(view, (Button)this.findViewCacheById(ViewIds.btnConfirm))) {
         this.submitPassword();
      }

   }

   @Override
   public void onPasswordVerified() {
      // Only the first-time set path posts this event, asking subscribers to reload personal
      // information; onPasswordUpdated only shows its toast and closes.
      EventBus.getDefault().post(new CommonEvent(EventCode.CODE_QUERY_PERSONAL_INFORMATION, null, null));
      this.showToast("提现密码设置成功");
      this.finish();
   }

   @Override
   public void onPasswordUpdated() {
      this.showToast("提现密码修改成功");
      this.finish();
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // -1 is Activity.RESULT_OK, so a completed forgot-password flow also finishes this screen;
      // any other result leaves it open, with its fields already cleared by onStart.
      if (requestCode == 100 && resultCode == -1) {
         this.finish();
      }

   }

   @Override
   public void onStart() {
      // Runs every time the screen becomes visible again, so typed passwords don't survive leaving
      // and returning, for example from the forgot-password screen.
      super.onStart();
      ((EditText)this.findViewCacheById(ViewIds.etOldPwd)).setText((CharSequence)"");
      ((EditText)this.findViewCacheById(ViewIds.etNewPwd)).setText((CharSequence)"");
      ((EditText)this.findViewCacheById(ViewIds.etConfirmPwd)).setText((CharSequence)"");
   }

   public void onLoadFailed() {
   }

   public void showToast(String message) {
      // A null message is dropped silently, which also covers showMessage calls from the
      // presenter.
      if (message != null) {
         Toast toast = Toast.makeText(this, (CharSequence)message, Toast.LENGTH_SHORT);
         toast.show();
      }

   }

   @Override
   public void showLoading() {
      // Delegates to the base class's default loading dialog; dismissLoading in hideLoading is its
      // counterpart.
      UenBaseActivity.showLoadingDefault(this, null, 1, null);
   }

   @Override
   public void hideLoading() {
      this.dismissLoading();
   }

   @Override
   public void showMessage(String message) {
      this.showToast(message);
   }

   public void onDataEmpty() {
   }

   public View findViewCacheById(int id) {
      // The map is created on the first lookup instead of at construction.
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(id);
      // A null from findViewById is stored too, but get returns null for it again, so an id
      // missing from the layout is looked up on every call.
      if (view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
