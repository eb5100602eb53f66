/*
 * Runs the pay-password form. requiresCurrentPwd decides whether the current-password row and the
 * forgot-password link are shown, and whether the current password is validated. Submit runs
 * submitPassword, which checks the fields in order and shows a toast for the first failure. The
 * forgot link opens ForgetPayPwdActivity. Views are looked up through findCachedView and kept in
 * viewCache.
 */
package com.talnevel.dgj.ui.account.password;

import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.attrs.ViewIds;
import app.ui.helpers.ViewExtKt;

import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.sxzfzs.R;

import java.util.HashMap;

import kotlin.Pair;
import org.jetbrains.anko.internals.AnkoInternals;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SetPayPasswordActivity extends UenBaseActivity implements View.OnClickListener {
   /**
    * Starts true. setupAgentWeb shows or hides the current-password row and forgot link from it,
    * and submitPassword validates the current password only when it is true.
    */
   public boolean requiresCurrentPwd = true;
   public HashMap viewCache;

   @Override
   public void readIntentExtras() {
      TextView title = (TextView)this.findCachedView(ViewIds.tvCenter);
      title.setText("支付密码");
   }

   @Override
   public void initViews() {
      // Null checks here let a layout without these views skip the listener instead of throwing.
      Button submitButton = (Button)this.findCachedView(ViewIds.btnSubmit);
      if (submitButton != null) {
         submitButton.setOnClickListener(this);
      }

      TextView forgetView = (TextView)this.findCachedView(ViewIds.tvForgetPwd);
      if (forgetView != null) {
         forgetView.setOnClickListener(this);
      }

   }

   @Override
   public void setupAgentWeb() {
      LinearLayout currentPwdLayout;
      TextView forgetView;
      // Both branches touch the same two views, showing them when a current password is required
      // and hiding them otherwise.
      if (this.requiresCurrentPwd) {
         currentPwdLayout = (LinearLayout)this.findCachedView(ViewIds.llCurrentPwd);
         if (currentPwdLayout != null) {
            ViewExtKt.show(currentPwdLayout);
         }

         forgetView = (TextView)this.findCachedView(ViewIds.tvForgetPwd);
         if (forgetView != null) {
            ViewExtKt.show(forgetView);
         }
      } else {
         currentPwdLayout = (LinearLayout)this.findCachedView(ViewIds.llCurrentPwd);
         if (currentPwdLayout != null) {
            ViewExtKt.hide(currentPwdLayout);
         }

         forgetView = (TextView)this.findCachedView(ViewIds.tvForgetPwd);
         if (forgetView != null) {
            ViewExtKt.hide(forgetView);
         }
      }

   }

   @Override
   public int getLayoutId() {
      return R.layout.account_act_set_pay_password;
   }

   public final void submitPassword() {
      // The current password must be non-blank and exactly 6 characters after trimming. For
      // example, "12345" is rejected with the 6-digit message.
      if (this.requiresCurrentPwd) {
         EditText currentInput = (EditText)this.findCachedView(ViewIds.etCurrentPwd);
         Editable currentText = currentInput.getText();
         String currentPwd = StringsKt.trim(currentText).toString();
         Toast toast;
         if (StringsKt.isBlank(currentPwd)) {
            toast = Toast.makeText(this, "当前密码不能为空", Toast.LENGTH_SHORT);
            toast.show();
            return;
         }

         int currentLength = currentPwd.length();
         if (currentLength != 6) {
            toast = Toast.makeText(this, "请输入6位当前密码", Toast.LENGTH_SHORT);
            toast.show();
            return;
         }
      }

      // The new and confirmation values are trimmed the same way, so spaces typed around the
      // digits do not count towards the length.
      String newPwd;
      EditText input = (EditText)this.findCachedView(ViewIds.etNewPwd);
      Editable text = input.getText();
      newPwd = StringsKt.trim(text).toString();
      input = (EditText)this.findCachedView(ViewIds.etConfirmPwd);
      text = input.getText();
      String confirmPwd = StringsKt.trim(text).toString();
      Toast toast;
      // Blank checks come before length checks. An empty new password gets the empty message,
      // while "12345" gets the 6-digit message.
      if (StringsKt.isBlank(newPwd)) {
         toast = Toast.makeText(this, "新密码不能为空", Toast.LENGTH_SHORT);
         toast.show();
      } else if (StringsKt.isBlank(confirmPwd)) {
         toast = Toast.makeText(this, "确认密码不能为空", Toast.LENGTH_SHORT);
         toast.show();
      } else {
         int length = newPwd.length();
         if (length != 6) {
            toast = Toast.makeText(this, "请输入6位新密码", Toast.LENGTH_SHORT);
            toast.show();
            return;
         }

         // The confirmation needs the same exact length of 6 as the new password.
         length = confirmPwd.length();
         if (length != 6) {
            toast = Toast.makeText(this, "请输入6位确认密码", Toast.LENGTH_SHORT);
            toast.show();
            return;
         }
      }

   }

   @Override
   public void onClick(View view) {
      // Views are matched against the cached instances, so a click from any other view falls
      // through both branches and does nothing.
      if (Intrinsics.areEqual(view, (Button)this.findCachedView(ViewIds.btnSubmit))) {
         this.submitPassword();
      } else if (Intrinsics.areEqual(view, (TextView)this.findCachedView(ViewIds.tvForgetPwd))) {
         AnkoInternals.internalStartActivity(this, ForgetPayPwdActivity.class, new Pair[0]);
      }

   }

   // Looks up a view by id once and caches it for later calls.
   public View findCachedView(int cachedId) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      // An id whose lookup returned null is stored as null, which reads as a miss, so findViewById
      // runs again on the next call.
      View cachedView = (View)this.viewCache.get(cachedId);
      View view = cachedView;
      if (cachedView == null) {
         view = this.findViewById(cachedId);
         this.viewCache.put(cachedId, view);
      }

      return view;
   }
}
