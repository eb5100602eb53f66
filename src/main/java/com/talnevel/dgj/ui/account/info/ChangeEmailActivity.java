/*
 * Lets the user replace their account email. A click handler strips the typed address, checks its
 * format and passes it to updateEmail, which builds a request from the cached user's orgId and
 * userId. The request goes to a lazily created email service with start, success and error
 * callbacks. Success shows a toast, posts an event asking for personal info to be queried again,
 * and closes the screen. Views are looked up through a per-activity id cache.
 */
package com.talnevel.dgj.ui.account.info;

import android.app.Application;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.attrs.ViewIds;
import app.callback.CallbackDispatcher;
import app.core.FormValidator;
import exception.ApiException;
import io.reactivex.disposables.Disposable;
import app.service.UserEmailService;
import app.service.UserEmailServiceImpl;
import app.session.UserCache;

import com.talnevel.dgj.constant.EventCode;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.eventbus.CommonEvent;
import com.talnevel.dgj.entity.request.UserEmailRequest;
import com.talnevel.dgj.entity.request.UserInfo;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import org.greenrobot.eventbus.EventBus;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.text.StringsKt;
/**
 * 更改邮箱
 */
public final class ChangeEmailActivity extends UenBaseActivity {

    /**
     * Map from view id to View, created on first lookup and filled by findCachedView.
     */
    public HashMap viewCache;
    /**
     * Builds the email service on the first getPersonalInfoModel call, passing this activity, and
     * reuses it afterwards.
     */
    public final Lazy personalInfoModelLazy;

    public ChangeEmailActivity() {
        personalInfoModelLazy = LazyKt.lazy(new Function0<UserEmailServiceImpl>() {
            @Override
            public UserEmailServiceImpl invoke() {
                return new UserEmailServiceImpl(ChangeEmailActivity.this);
            }
        });
    }

    public static final void submitNewEmail(ChangeEmailActivity activity, String email) {
        activity.updateEmail(email);
    }

    @Override
    public void readIntentExtras() {
    }

    @Override
    public int getLayoutId() {
        return com.talnevel.sxzfzs.R.layout.account_activity_change_email;
    }

    @Override
    public void initViews() {
        // If the layout has no submit button, no click handler is set and nothing can be
        // submitted.
        Button btnSubmit = (Button) findCachedView(ViewIds.btnSubmit);
        if (btnSubmit != null) {
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    EditText etNewEmail = (EditText) ChangeEmailActivity.this.findCachedView(ViewIds.etNewEmail);
                    Editable text = etNewEmail.getText();
                    // trim the input and remove every space inside it
                    String email = StringsKt.replace(StringsKt.trim(text).toString(), " ", "", false);
                    // The emptiness test runs before the format check, so input made only of
                    // spaces, e.g. "   ", becomes "" and shows the format-error toast without
                    // calling the validator.
                    if (email.length() > 0 && FormValidator.Companion.isEmail(email)) {
                        ChangeEmailActivity.submitNewEmail(ChangeEmailActivity.this, email);
                    } else {
                        Toast toast = Toast.makeText(ChangeEmailActivity.this, "邮箱地址格式错误", Toast.LENGTH_SHORT);
                        toast.show();
                    }
                }
            });
        }
    }

    @Override
    public void setupAgentWeb() {
        TextView tvTitlebarTitle = (TextView) findCachedView(ViewIds.tvTitlebarTitle);
        if (tvTitlebarTitle != null) {
            tvTitlebarTitle.setText("更改邮箱");
        }
    }

    /**
     * 修改邮箱
     */
    public final void updateEmail(String email) {
        // With no cached user info or no result in it, the method returns without sending a
        // request or showing any message.
        CommonResponse<UserInfo> response = UserCache.INSTANCE.getUserInfo();
        if (response != null) {
            UserInfo result = response.getResult();
            if (result != null) {
                String orgId = result.getOrgId();
                // A missing orgId throws a NullPointerException here; userId is passed to the
                // request as is, even when null.
                if (orgId == null) {
                    Intrinsics.throwNpe();
                }
                String userId = result.getUserId();
                UserEmailRequest userEmailRequest = new UserEmailRequest(orgId, userId, email);
                // The service receives a setup function that registers handlers on its callback
                // dispatcher; when each handler runs is decided by that dispatcher.
                getPersonalInfoModel().updateUserEmail(userEmailRequest,
                        new Function1<CallbackDispatcher<CommonResponse<Object>>, Unit>() {
                    @Override
                    public Unit invoke(CallbackDispatcher<CommonResponse<Object>> observer) {
                        observer.onStart(new Function1<Disposable, Unit>() {
                            @Override
                            public Unit invoke(Disposable event) {
                                // Shows the base activity's default loading indicator when the
                                // request starts; it stays up until the success or error handler
                                // dismisses it.
                                UenBaseActivity.showLoadingDefault(ChangeEmailActivity.this, null, 1, null);
                                return Unit.INSTANCE;
                            }
                        });

                        observer.onSuccess(new Function1<CommonResponse<Object>, Unit>() {
                            @Override
                            public Unit invoke(CommonResponse<Object> it) {
                                // Dismisses the loading indicator before the toast and before the
                                // screen closes.
                                ChangeEmailActivity.this.dismissLoading();
                                Application application = ChangeEmailActivity.this.getApplication();
                                Toast toast = Toast.makeText(application, "邮箱修改成功", Toast.LENGTH_SHORT);
                                toast.show();
                                // 发送通知更新用户信息本地数据
                                EventBus.getDefault().post(new CommonEvent(EventCode.CODE_QUERY_PERSONAL_INFORMATION, null,
                                        null));
                                // Finishing comes after the event is posted, so any listener is
                                // told before this screen closes.
                                ChangeEmailActivity.this.finish();
                                return Unit.INSTANCE;
                            }
                        });

                        observer.onError(new Function1<ApiException, Unit>() {
                            @Override
                            public Unit invoke(ApiException error) {
                                // The indicator is always dismissed on error; a message is shown
                                // only when an exception object is given, using its toString text.
                                ChangeEmailActivity.this.dismissLoading();
                                if (error != null) {
                                    Toast toast = Toast.makeText(ChangeEmailActivity.this, error.toString(),
                                            Toast.LENGTH_SHORT);
                                    toast.show();
                                }
                                return Unit.INSTANCE;
                            }
                        });
                        return Unit.INSTANCE;
                    }
                });
            }
        }
    }

    /**
     * Returns the View for resId, calling findViewById only when the cache holds no View for that
     * id. A null result is stored too, but since get then returns null, the next call looks it up
     * again.
     */
    public View findCachedView(int resId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = (View) this.viewCache.get(resId);
        if (view == null) {
            view = findViewById(resId);
            this.viewCache.put(resId, view);
        }
        return view;
    }

    /**
     * Reads the lazy holder, creating the service on first use, and casts it to the service
     * interface.
     */
    public final UserEmailService getPersonalInfoModel() {
        return (UserEmailService) personalInfoModelLazy.getValue();
    }
}
