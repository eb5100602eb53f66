/*
 * Gates an action on the cached user's state and on whether an institution is linked. checkAuth
 * reads the user's check status: "00" passes control to accountAuthStatus, "01" opens the account
 * authentication screen, and anything else does nothing. accountAuthStatus runs the action only
 * when the audit status is "00", "01" or "02". checkRelateInstitution runs the action when
 * PolicyCache reports a related institution, and otherwise shows a dialog that asks the user to
 * link one. The action is never run when the user info, its result or the status field is null.
 */
package app.ui.helpers;

import android.app.Activity;
import android.content.DialogInterface;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.UserInfo;
import com.talnevel.dgj.ui.certification.AccountAuthenticationActivity;


import config.PolicyCache;
import app.session.UserCache;
import org.jetbrains.anko.AlertBuilder;
import org.jetbrains.anko.AndroidDialogsKt;
import org.jetbrains.anko.internals.AnkoInternals;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AccountAuthKt {

    public static final void accountAuthStatus(Activity $this$accountAuthStatus, Function0<Unit> method) {
        Intrinsics.checkParameterIsNotNull($this$accountAuthStatus, "$this$accountAuthStatus");
        Intrinsics.checkParameterIsNotNull(method, "method");
        CommonResponse response = UserCache.INSTANCE.getUserInfo();
        // The cached result is cast to UserInfo, so a result of any other type throws
        // ClassCastException here.
        UserInfo userInfo = response != null ? (UserInfo)response.getResult() : null;
        String auditStatus = userInfo != null ? userInfo.getAuditStatus() : null;
        if (auditStatus != null) {
            // The switch tests the string's hashCode first and then equals to rule out collisions.
            // '0' is 48, so "00" hashes to 48*31+48 = 1536, "01" to 1537 and "02" to 1538.
            switch(auditStatus.hashCode()) {
                case 1536:
                    if (auditStatus.equals("00")) {
                        method.invoke();
                        return;
                    }
                    break;
                case 1537:
                    if (auditStatus.equals("01")) {
                        method.invoke();
                        return;
                    }
                    break;
                // The "02" case has no break and falls into default, which only breaks, so the
                // result matches the other cases.
                case 1538:
                    if (auditStatus.equals("02")) {
                        method.invoke();
                        return;
                    }
                default:
                   break;
            }
        }

    }

    public static final void checkAuth(Activity $this$checkAuth, Function0<Unit> method) {
        Intrinsics.checkParameterIsNotNull($this$checkAuth, "$this$checkAuth");
        Intrinsics.checkParameterIsNotNull(method, "method");
        CommonResponse response = UserCache.INSTANCE.getUserInfo();
        UserInfo userInfo = response != null ? (UserInfo)response.getResult() : null;
        String checkStatus = userInfo != null ? userInfo.getCheckStatus() : null;
        if (checkStatus != null) {
            // Any status other than "00" or "01" matches no case, and neither the action nor a
            // screen is started.
            switch(checkStatus.hashCode()) {
                case 1536:
                    if (checkStatus.equals("00")) {
                        accountAuthStatus($this$checkAuth, method);
                    }
                    break;
                case 1537:
                    if (checkStatus.equals("01")) {
                        // Here the action is not run. The empty Pair array starts the activity
                        // with no intent extras.
                        AnkoInternals.internalStartActivity($this$checkAuth, AccountAuthenticationActivity.class, new Pair[0]);
                    }
            }

        }
    }

    public static final void checkRelateInstitution(Activity $this$checkRelateInstitution, Function0<Unit> method) {
        Intrinsics.checkParameterIsNotNull($this$checkRelateInstitution, "$this$checkRelateInstitution");
        Intrinsics.checkParameterIsNotNull(method, "method");
        if (PolicyCache.INSTANCE.hasRelatedInstitution()) {
            method.invoke();
        } else {
            // Anko's alert applies this singleton as the builder's init block.
            AndroidDialogsKt.alert($this$checkRelateInstitution, AccountAuthKt.RelateInstitutionDialog.INSTANCE);
        }
    }


    /**
     * A stateless singleton used as the dialog's init function. invoke casts its argument to
     * AlertBuilder and fills in the title "Notice", the message asking the user to link an
     * institution, and two buttons.
     */
    public static final class RelateInstitutionDialog extends Lambda implements Function1 {
        public static final RelateInstitutionDialog INSTANCE = new RelateInstitutionDialog();

        public final void showRelateDialog(AlertBuilder<? extends DialogInterface> $receiver) {
            Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
            $receiver.setTitle((CharSequence)"提示");
            $receiver.setMessage((CharSequence)"请关联机构");
            $receiver.positiveButton((CharSequence)"前往关联", (Function1)AccountAuthKt.RelateInstitutionDialog.GoRelateClickListener.INSTANCE);
            $receiver.negativeButton((CharSequence)"暂不关联", (Function1)AccountAuthKt.RelateInstitutionDialog.SkipRelateClickListener.INSTANCE);
            // The dialog is displayed by this show call, made inside the init block.
            $receiver.show();
        }

        public RelateInstitutionDialog() {
            // An arity of 1 matches the single builder argument that Function1 receives.
            super(1);
        }

        @Override
        public Object invoke(Object p1) {
            this.showRelateDialog((AlertBuilder)p1);
            return Unit.INSTANCE;
        }

        /**
         * The positive ("go link") button handler. invoke casts the clicked dialog to
         * DialogInterface and forwards it to onClick.
         */
        public static final class GoRelateClickListener extends Lambda implements Function1 {
            public static final GoRelateClickListener INSTANCE = new GoRelateClickListener();

            public GoRelateClickListener() {
                super(1);
            }

            @Override
            public Object invoke(Object p1) {
                this.onClick((DialogInterface)p1);
                return Unit.INSTANCE;
            }

            public final void onClick(DialogInterface it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
            }
        }

        /**
         * The negative ("not now") button handler, wired the same way as the positive one.
         */
        public static final class SkipRelateClickListener extends Lambda implements Function1 {
            public static final SkipRelateClickListener INSTANCE = new SkipRelateClickListener();

            public SkipRelateClickListener() {
                super(1);
            }

            @Override
            public Object invoke(Object p1) {
                this.onClick((DialogInterface)p1);
                return Unit.INSTANCE;
            }

            public final void onClick(DialogInterface it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
            }
        }
    }
}
