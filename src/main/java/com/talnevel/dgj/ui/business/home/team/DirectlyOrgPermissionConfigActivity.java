/*
 * Shows and changes the login permission of one directly operated organisation. The id and name
 * come from the intent, the name becomes the title, and the current status is queried through
 * InstitutionService to set the switch. Turning the switch on submits status "1" at once, while
 * turning it off first asks for confirmation in a reusable dialog and submits "0" only on confirm.
 * Both request handlers show loading on start and hide it on success or error. On success they
 * update the switch and post a permission-change event on EventBus.
 */
package com.talnevel.dgj.ui.business.home.team;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.service.InstitutionService;
import app.service.InstitutionRemote;

import com.talnevel.dgj.constant.EventCode;
import com.talnevel.dgj.entity.common.CommonOrgIdReq;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.eventbus.CommonEvent;
import com.talnevel.dgj.entity.request.DirectPermissionLoginRequest;
import com.talnevel.dgj.entity.response.DirectPermissionStatusResponse;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.widget.IosSwitchView;
import com.talnevel.dgj.widget.dialog.CommonDialog;

import java.util.HashMap;

import app.callback.CallbackDispatcher;
import exception.ApiException;
import io.reactivex.disposables.Disposable;
import app.ui.attrs.ViewIds;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import org.greenrobot.eventbus.EventBus;

/**
 * 直营机构登录权限设置。
 */
public final class DirectlyOrgPermissionConfigActivity extends UenBaseActivity {

    /**
     * Intent extra keys for the organisation id and name that readIntentExtras reads.
     */
    private static final String ORG_ID = "orgId";
    private static final String ORG_NAME = "orgName";

    /**
     * 直营机构ID
     */
    public String orgId;
    /**
     * 直营机构名称
     */
    public String orgName = "";
    /**
     * 机构登录权限
     */
    public String loginStatus;

    /**
     * 机构业务模块
     */
    public final Lazy institutionsModelLazy = LazyKt.lazy(
            new Function0<InstitutionRemote>() {
                @Override
                public InstitutionRemote invoke() {
                    // Built on the first getModel call, bound to this activity, and reused after
                    // that.
                    return new InstitutionRemote(DirectlyOrgPermissionConfigActivity.this);
                }
            }
    );

    @Override
    public int getLayoutId() {
        return com.talnevel.sxzfzs.R.layout.activity_directly_org_permission_config;
    }

    @Override
    public void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // orgId may be null. The status query and the submit are then both skipped.
            orgId = intent.getStringExtra(ORG_ID);
            String stringExtra = intent.getStringExtra(ORG_NAME);
            // The name extra is required: if it is missing, the not-null check throws and the
            // screen fails to start.
            Intrinsics.checkExpressionValueIsNotNull(stringExtra, "getStringExtra(ORG_NAME)");
            orgName = stringExtra;
        }
    }

    @Override
    public void initViews() {
        ((IosSwitchView) _$_findCachedViewById(ViewIds.switchPermissionLogin)).setOnStateChangedListener(
                new IosSwitchView.OnStateChangedListener() {
                    @Override
                    public void onSwitchOff(IosSwitchView view) {
                        // loginStatus is set before the dialog opens, so a later confirm submits
                        // "0".
                        loginStatus = "0";
                        showCloseDialog();
                    }

                    @Override
                    public void onSwitchOn(IosSwitchView view) {
                        // Switching on needs no confirmation. Status "1" is sent right away.
                        loginStatus = "1";
                        submitLoginPermission();
                    }
                }
        );
    }

    @Override
    public void setupAgentWeb() {
        TextView tvCenter = (TextView) _$_findCachedViewById(ViewIds.tvCenter);
        if (tvCenter != null) {
            tvCenter.setText(orgName);
        }
        String str = orgId;
        if (str != null) {
            // The initial switch state is applied only by LoginStatusQueryHandler once the reply
            // arrives.
            getModel().getDirectPermissionStatus(new CommonOrgIdReq(str), new LoginStatusQueryHandler());
        }
    }

    /**
     * 弹出关闭对话框。
     */
    public final void showCloseDialog() {

        // One dialog is created per activity and reused. Texts and listener are set again on every
        // call.
        if (this.dialog == null) {
            this.dialog = CommonDialog.Companion.create();
        }
        CommonDialog commonDialog = this.dialog;
        if (commonDialog != null) {
            commonDialog.withCancelText("取消");
        }

        commonDialog = this.dialog;
        if (commonDialog != null) {
            commonDialog.withConfirmText("确定");
        }

        commonDialog = this.dialog;
        if (commonDialog != null) {
            commonDialog.withTitle("关闭登录权限");
        }

        commonDialog = this.dialog;
        if (commonDialog != null) {
            commonDialog.withMessage("关闭登录权限会限制该直营无法登录");
        }

        // Confirm submits whatever loginStatus holds at that moment. Cancel only dismisses and
        // sends nothing.
        final class CloseDialogListener implements CommonDialog.CommonDialogListener {
            @Override
            public void onConfirm() {
                submitLoginPermission();

            }

            @Override
            public void cancel() {
                DialogFragment fragment = dialog;
                if (fragment != null) {
                    fragment.dismiss();
                }

            }
        }

        commonDialog = this.dialog;
        if (commonDialog != null) {
            commonDialog.withListener((CommonDialog.CommonDialogListener) (new CloseDialogListener()));
        }

        Fragment addedFragment = this.dialog;
        // If the fragment is already added, it is dismissed first so that show does not add it a
        // second time.
        if (addedFragment != null && addedFragment.isAdded()) {
            DialogFragment shownDialog = this.dialog;
            if (shownDialog != null) {
                shownDialog.dismiss();
            }
        }

        DialogFragment dialogFragment = this.dialog;
        if (dialogFragment != null) {
            dialogFragment.show(this.getSupportFragmentManager(), "jumpUpChooseAddBankCard");
        }
    }

    public CommonDialog dialog;

    /**
     * 更新开关状态。
     *
     * @param isOpened 是否打开。
     */
    public final void setPermissionSwitch(boolean isOpened) {
        // Sets the switch without a request and posts CODE_DIRECTLY_PERMISSION_CHANGE. This
        // happens after every successful query and every successful submit.
        IosSwitchView switchView = (IosSwitchView) this._$_findCachedViewById(ViewIds.switchPermissionLogin);
        Intrinsics.checkExpressionValueIsNotNull(switchView, "switchPermissionLogin");
        switchView.setOpened(isOpened);
        EventBus.getDefault().post(new CommonEvent(EventCode.CODE_DIRECTLY_PERMISSION_CHANGE, null, null));
    }

    /**
     * 提交登录权限状态。
     */
    public final void submitLoginPermission() {
        String str = orgId;
        if (str != null) {
            // The request carries the orgId and the current loginStatus, and the reply goes to
            // LoginPermissionSubmitHandler.
            getModel().directPermissionLogin(
                    new DirectPermissionLoginRequest(str, loginStatus),
                    new LoginPermissionSubmitHandler());
        }
    }

    /**
     * Lazily built id-to-view cache. A view is found once and reused, and a null lookup is retried
     * on the next call.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    public HashMap _$_findViewCache;

    public static final KProperty[] $$delegatedProperties;

    static {
        // Reflection metadata for the delegated model property, indexed at 0 by getModel.
        KProperty[] properties = new KProperty[]{Reflection
                .property1(
                        new PropertyReference1Impl(
                                Reflection.getOrCreateKotlinClass(DirectlyOrgPermissionConfigActivity.class),
                                "model",
                                "getModel()Lcom/talnevel/dgj/service/model/InstitutionService;")),
        };
        $$delegatedProperties = properties;
        new Companion(null);
    }

    /**
     * The value comes from institutionsModelLazy, which first builds an InstitutionRemote, and is
     * cast to InstitutionService.
     */
    public final InstitutionService getModel() {
        Lazy lazy = this.institutionsModelLazy;
        KProperty property = $$delegatedProperties[0];
        return (InstitutionService) lazy.getValue();
    }

    /**
     * 直营机构登录权限状态查询回调处理。
     */
    private final class LoginStatusQueryHandler
            extends Lambda
            implements Function1 {

        @Override
        public Object invoke(Object o) {
            // Untyped entry point. It casts the argument to CallbackDispatcher, runs the typed
            // invoke and returns Unit.
            this.invoke((CallbackDispatcher) o);
            return Unit.INSTANCE;
        }

        /**
         * Loading is shown from the start listener and hidden on both the success and the error
         * path.
         */
        public final void invoke(CallbackDispatcher<CommonResponse<DirectPermissionStatusResponse>> receiver) {
            // The dispatcher must not be null. The three listeners set here handle start, result
            // and error.
            Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
            receiver.setStartListener(
                    new Function1() {
                        @Override
                        public Object invoke(Object o) {
                            this.invoke((Disposable) o);
                            return Unit.INSTANCE;
                        }

                        public final void invoke(Disposable it) {
                            UenBaseActivity.showLoadingDefault(DirectlyOrgPermissionConfigActivity.this, null, 1, null);
                        }
                    }
            );
            receiver.setNextListener(
                    new Function1() {
                        @Override
                        public Object invoke(Object o) {
                            this.invoke((CommonResponse) o);
                            return Unit.INSTANCE;
                        }

                        public final void invoke(CommonResponse<DirectPermissionStatusResponse> res) {
                            Intrinsics.checkParameterIsNotNull(res, "res");
                            dismissLoading();
                            // The switch opens only when the result exists and its dataStatus
                            // equals "1". A null result, a null status or "0" all close it.
                            DirectPermissionStatusResponse result = res.getResult();
                            DirectlyOrgPermissionConfigActivity.this.setPermissionSwitch(
                                    Intrinsics.areEqual(result != null ? result.getDataStatus() : null, "1"));
                        }
                    }
            );
            receiver.setErrorListener(
                    new Function1() {
                        @Override
                        public Object invoke(Object o) {
                            this.invoke((ApiException) o);
                            return Unit.INSTANCE;
                        }

                        public final void invoke(ApiException it) {
                            dismissLoading();
                            // Errors leave the switch unchanged and show the exception's string
                            // form in a short toast.
                            Toast.makeText(DirectlyOrgPermissionConfigActivity.this, String.valueOf(it), Toast.LENGTH_SHORT).show();
                        }
                    }
            );
        }

        LoginStatusQueryHandler() {
            // Arity 1: the lambda takes one argument, the dispatcher.
            super(1);
        }
    }

    /**
     * 直营机构登录权限提交回调处理。
     */
    private final class LoginPermissionSubmitHandler
            extends Lambda
            implements Function1 {

        @Override
        public Object invoke(Object o) {
            this.invoke((CallbackDispatcher) o);
            return Unit.INSTANCE;
        }

        /**
         * Same start and error handling as the status query. Only the success step differs.
         */
        public final void invoke(CallbackDispatcher<CommonResponse<Object>> receiver) {
            Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
            receiver.setStartListener(
                    new Function1() {
                        @Override
                        public Object invoke(Object o) {
                            this.invoke((Disposable) o);
                            return Unit.INSTANCE;
                        }

                        public final void invoke(Disposable it) {
                            UenBaseActivity.showLoadingDefault(DirectlyOrgPermissionConfigActivity.this, null, 1, null);
                        }
                    }
            );
            receiver.setNextListener(
                    new Function1() {
                        @Override
                        public Object invoke(Object o) {
                            this.invoke((CommonResponse) o);
                            return Unit.INSTANCE;
                        }

                        public final void invoke(CommonResponse<? extends Object> it) {
                            Intrinsics.checkParameterIsNotNull(it, "it");
                            dismissLoading();
                            // loginStatus is read when the reply arrives, not when the request was
                            // sent. A toggle made in between changes which state is shown.
                            DirectlyOrgPermissionConfigActivity.this.setPermissionSwitch(Intrinsics.areEqual(loginStatus, "1"));
                        }
                    }
            );
            receiver.setErrorListener(new Function1() {
                @Override
                public Object invoke(Object o) {
                    this.invoke((ApiException) o);
                    return Unit.INSTANCE;
                }

                public final void invoke(ApiException it) {
                    dismissLoading();
                    // On failure the switch keeps whatever position the user left it in.
                    Toast.makeText(DirectlyOrgPermissionConfigActivity.this, String.valueOf(it), Toast.LENGTH_SHORT).show();
                }
            });
        }

        LoginPermissionSubmitHandler() {
            super(1);
        }
    }

    /**
     * Carries no members. An instance is created in the static initializer.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
