/*
 * Registers a sub-team account from a phone number, an SMS code, a protocol checkbox and, for type
 * "01" only, a direct-sales name. A code-request tap validates the phone and calls the presenter's
 * updatePartner; the presenter then calls back showPartnerUpdateSuccess, which starts a 60-second
 * countdown on the code button. A submit tap validates the form, stores the trimmed values in
 * fields and sends the phone and code through submitPartner. showSubTeamSuccess then reads those
 * same fields to build the sub-team request. showOpenResult opens the rate screen with request
 * code 100, and onActivityResult either finishes this screen or resets the form.
 */
package com.talnevel.dgj.ui.business.home.expand;

import android.support.v4.content.ContextCompat;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talnevel.dgj.entity.request.GetOrCheckCodeRequest;
import com.talnevel.dgj.entity.request.RegisterSubTeamRequest;
import com.talnevel.dgj.entity.response.OpenOrgOrDirectlyResponse;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.ui.business.home.merchant.list.ModifyInstitutionRateActivity;
import com.talnevel.dgj.ui.webview.CommonWebActivity;
import com.talnevel.dgj.ui.webview.H5PageType;
import com.talnevel.sxzfzs.R;
import com.talnevel.utilslib.widget.formatEditText.FormatEditText;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import app.ui.helpers.CommonExtKt;
import app.ui.helpers.ViewExtKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import merchant.presenter.PartnerActions;
import merchant.presenter.PartnerPresenter;
import merchant.presenter.PartnerView;
import app.ui.attrs.ViewIds;
import app.webbridge.WebUrls;
import org.jetbrains.anko.internals.AnkoInternals;

public final class RegisterSubTeamActivity extends UenBaseActivity implements
        View.OnClickListener,
        PartnerView {

    /**
     * Kotlin property metadata for the lazily created presenter, built once in the static block;
     * getPresenter3 reads entry 0.
     */
    public static final KProperty[] presenterProperties;
    /**
     * The phone, verificationCode and directName fields are written only by submitRegisterForm, so
     * showSubTeamSuccess sees null if the presenter calls it before a submit.
     */
    public String phone;
    /**
     * Comes from the "register_type" extra. "02" and "01" are the values the code tests, and any
     * other value is handled like "01" for the title but never shows the name row.
     */
    public String registerType;
    public String verificationCode;
    public String directName;

    /**
     * Null until the first countdown starts; each new countdown replaces it without cancelling the
     * earlier timer.
     */
    public CountdownTimer countDownTimer;

    /**
     * Backing map for findViewCached, keyed by boxed view id and created on first lookup.
     */
    public HashMap hashMap;

    static {
        presenterProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RegisterSubTeamActivity.class), "presenter", "getPresenter()Lcom/talnevel/dgj/ui/business/home/expand/RegisterSubTeamContract$Presenter;"))};
        new Companion(null);
    }

    public RegisterSubTeamActivity() {
        // The presenter is built on first access and receives this activity as both of its
        // constructor arguments, serving as the context and as the PartnerView callback target.
        presenterLazy = LazyKt.lazy(new Function0<PartnerPresenter>() {
            @Override
            public final PartnerPresenter invoke() {
                return new PartnerPresenter(RegisterSubTeamActivity.this, RegisterSubTeamActivity.this);
            }
        });
    }

    @Override
    public void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing intent leaves registerType null, which later takes the non-"02" paths.
            registerType = intent.getStringExtra("register_type");
        }
    }

    @Override
    public void initViews() {
        ((Button) findViewCached(ViewIds.btnGetCode)).setOnClickListener(this);
        ((TextView) findViewCached(ViewIds.tvProtocolLink)).setOnClickListener(this);
        ((Button) findViewCached(ViewIds.btnSubmitRegister)).setOnClickListener(this);
    }

    @Override
    public void setupAgentWeb() {
        TextView tvCenter = (TextView) findViewCached(ViewIds.tvCenter);
        Intrinsics.checkExpressionValueIsNotNull(tvCenter, "tvCenter");
        // Only "02" selects the first title; "01", null and unknown types all get the second one.
        tvCenter.setText(Intrinsics.areEqual(registerType, "02") ? "代开机构" : "代开直营");
        // The direct-name row is made visible only for type "01", which matches the extra check in
        // submitRegisterForm.
        if (Intrinsics.areEqual(registerType, "01")) {
            RelativeLayout llDirectName = (RelativeLayout) findViewCached(ViewIds.llDirectName);
            Intrinsics.checkExpressionValueIsNotNull(llDirectName, "llDirectName");
            ViewExtKt.show(llDirectName);
        }
    }

    public final void startCountdown() {
        // Counts down for 60000 ms in 1000 ms steps, so the button shows about 59s, 58s, … before
        // onFinish re-enables it. The weak reference lets a destroyed activity be collected while
        // the timer is still running.
        countDownTimer = new CountdownTimer(new WeakReference<>(this), 60000, 1000);
        ((CountdownTimer) countDownTimer).start();
    }

    public final void submitRegisterForm() {

        FormatEditText etRegisterPhone = (FormatEditText) findViewCached(ViewIds.etRegisterPhone);
        Intrinsics.checkExpressionValueIsNotNull(etRegisterPhone, "etRegisterPhone");
        Editable text = etRegisterPhone.getText();
        Intrinsics.checkExpressionValueIsNotNull(text, "text");

        // Removes the outer whitespace and then every inner space, so a formatted entry like " 123
        // 4567 " becomes "1234567".
        phone = StringsKt.replace(StringsKt.trim(text).toString(), " ", "", false);
        EditText etRegisterCode = (EditText) findViewCached(ViewIds.etRegisterCode);
        Intrinsics.checkExpressionValueIsNotNull(etRegisterCode, "etRegisterCode");
        Editable text1 = etRegisterCode.getText();
        Intrinsics.checkExpressionValueIsNotNull(text1, "text");
        verificationCode = StringsKt.replace(StringsKt.trim(text1).toString(), " ", "", false);
        EditText etDirectName = (EditText) findViewCached(ViewIds.etDirectName);
        Intrinsics.checkExpressionValueIsNotNull(etDirectName, "etDirectName");
        Editable text2 = etDirectName.getText();
        Intrinsics.checkExpressionValueIsNotNull(text2, "text");
        directName = StringsKt.replace(StringsKt.trim(text2).toString(), " ", "", false);
        // The checks run in a fixed order (phone, code, name, protocol), and the first one that
        // fails shows its toast and ends the method, so only one message appears at a time.
        if ((phone == null || phone.length() == 0)) {

            Toast toast = Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT);
            toast.show();
            return;
        }
        if (verificationCode == null || verificationCode.length() == 0) {

            Toast toast = Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT);
            toast.show();
            return;
        }

        // The name is required only for direct-sales registrations, whose row setupAgentWeb makes
        // visible.
        if (Intrinsics.areEqual(registerType, "01")) {
            if (directName == null || directName.length() == 0) {

                Toast toast = Toast.makeText(this, "请输入直营人员姓名", Toast.LENGTH_SHORT);
                toast.show();
                return;
            }
        }

        CheckBox cbProtocol = (CheckBox) findViewCached(ViewIds.cbProtocol);
        Intrinsics.checkExpressionValueIsNotNull(cbProtocol, "cbProtocol");
        if (!cbProtocol.isChecked()) {

            Toast toast = Toast.makeText(this, "请阅读并勾选注册协议", Toast.LENGTH_SHORT);
            toast.show();
            return;
        }

        // Only the phone and code go to the server here, while directName and registerType wait in
        // fields until showSubTeamSuccess builds the second request.
        GetOrCheckCodeRequest getOrCheckCodeRequest = new GetOrCheckCodeRequest(phone, verificationCode);
        getPresenter3().submitPartner(getOrCheckCodeRequest);
    }


    @Override
    public void showPartnerUpdateSuccess() {

        Toast toast = Toast.makeText(this, "验证码发送成功", Toast.LENGTH_SHORT);
        toast.show();
        // The countdown starts only from this callback, so a failed code request leaves the button
        // clickable.
        startCountdown();
    }

    public final void sendVerificationCode() {

        FormatEditText etRegisterPhone = (FormatEditText) findViewCached(ViewIds.etRegisterPhone);
        Intrinsics.checkExpressionValueIsNotNull(etRegisterPhone, "etRegisterPhone");
        Editable text = etRegisterPhone.getText();
        Intrinsics.checkExpressionValueIsNotNull(text, "text");
        // Uses the same normalisation as submitRegisterForm, but the result stays local and the
        // phone field is not updated.
        String str = StringsKt.replace(StringsKt.trim(text).toString(), " ", "", false);
        if (str.length() == 0) {

            Toast toast = Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT);
            toast.show();
            return;
        }

        CheckBox cbProtocol = (CheckBox) findViewCached(ViewIds.cbProtocol);
        Intrinsics.checkExpressionValueIsNotNull(cbProtocol, "cbProtocol");
        if (!cbProtocol.isChecked()) {

            Toast toast = Toast.makeText(this, "请阅读并勾选注册协议", Toast.LENGTH_SHORT);
            toast.show();
            return;
        }

        // A null code marks this request as a send-code request, unlike the submit path, which
        // passes both values.
        GetOrCheckCodeRequest getOrCheckCodeRequest = new GetOrCheckCodeRequest(str, null);
        getPresenter3().updatePartner(getOrCheckCodeRequest);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is the one showOpenResult uses. A confirmed result closes this screen,
        // and any other result resets the form so a new registration can start.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            finish();
        } else if (requestCode == 100) {

            EditText etDirectName = (EditText) findViewCached(ViewIds.etDirectName);
            Intrinsics.checkExpressionValueIsNotNull(etDirectName, "etDirectName");
            etDirectName.getText().clear();
            FormatEditText etRegisterPhone = (FormatEditText) findViewCached(ViewIds.etRegisterPhone);
            Intrinsics.checkExpressionValueIsNotNull(etRegisterPhone, "etRegisterPhone");
            etRegisterPhone.getText().clear();
            EditText etRegisterCode = (EditText) findViewCached(ViewIds.etRegisterCode);
            Intrinsics.checkExpressionValueIsNotNull(etRegisterCode, "etRegisterCode");
            etRegisterCode.getText().clear();

            ((EditText) findViewCached(ViewIds.etDirectName)).clearFocus();
            ((FormatEditText) findViewCached(ViewIds.etRegisterPhone)).clearFocus();
            ((EditText) findViewCached(ViewIds.etRegisterCode)).clearFocus();

            CheckBox cbProtocol = (CheckBox) findViewCached(ViewIds.cbProtocol);
            Intrinsics.checkExpressionValueIsNotNull(cbProtocol, "cbProtocol");
            cbProtocol.setChecked(false);

            // The countdown was cancelled in showOpenResult, so onFinish will not restore the
            // button and these lines must do it here.
            Button btnGetCode = (Button) findViewCached(ViewIds.btnGetCode);
            if (btnGetCode != null) {
                btnGetCode.setText("获取验证码");
            }

            Button btnGetCode1 = (Button) findViewCached(ViewIds.btnGetCode);
            if (btnGetCode1 != null) {
                btnGetCode1.setTextColor(CommonExtKt.takeColor(this, R.color.colorAccent));
            }

            Button btnGetCode2 = (Button) findViewCached(ViewIds.btnGetCode);
            if (btnGetCode2 != null) {
                btnGetCode2.setClickable(true);
            }
        }
    }

    @Override
    public void onClick(View v) {

        // Clicks are routed by comparing the view with the cached instances; at most one branch
        // runs, and clicks from other views do nothing.
        Button btnGetCode = (Button) findViewCached(ViewIds.btnGetCode);
        if (Intrinsics.areEqual(v, btnGetCode)) {
            sendVerificationCode();

            return;
        }
        TextView tvProtocolLink = (TextView) findViewCached(ViewIds.tvProtocolLink);
        if (Intrinsics.areEqual(v, tvProtocolLink)) {

            // Opens the registration agreement page in the shared web screen with its title bar
            // shown.
            AnkoInternals.internalStartActivity(this, CommonWebActivity.class, new Pair[]{TuplesKt.to("url", WebUrls.INSTANCE.getUrl(H5PageType.REGISTRATION_AGREEMENT)), TuplesKt.to("show_title_bar", true)});

            return;
        }
        Button btnSubmitRegister = (Button) findViewCached(ViewIds.btnSubmitRegister);
        if (Intrinsics.areEqual(v, btnSubmitRegister)) {
            submitRegisterForm();

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling keeps onTick and onFinish from firing after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void showMessage(String merchantCount) {
        // Null messages from the presenter are silently dropped.
        if (merchantCount != null) {

            Toast toast = Toast.makeText(this, merchantCount, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    @Override
    public void showSubTeamSuccess() {
        // Depends on the fields stored by submitRegisterForm, so this second request always
        // matches the last validated form.
        RegisterSubTeamRequest registerSubTeamRequest = new RegisterSubTeamRequest(phone, registerType, directName);
        getPresenter3().submitSubTeam(registerSubTeamRequest);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showLoading() {
        UenBaseActivity.showLoadingDefault(this, null, 1, null);
    }


    @Override
    public void showOpenResult(OpenOrgOrDirectlyResponse result) {
        Toast toast = Toast.makeText(this, "开通成功", Toast.LENGTH_SHORT);
        toast.show();
        // Stops the countdown so it cannot change the code button while the rate screen is open or
        // after the form is reset.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (result != null) {
            // The label passed as "class" follows the same "02" test as the title, so every
            // non-"02" type counts as direct sales.
            String str = Intrinsics.areEqual(registerType, "02") ? "机构" : "直营";

                // Passes the new organisation's id and name plus a true flag under the "跳过" key.
                // The result comes back to onActivityResult under code 100.
                AnkoInternals.internalStartActivityForResult(this, ModifyInstitutionRateActivity.class, 100, new Pair[]{TuplesKt.to("class", str), TuplesKt.to("id", result.getOrgId()), TuplesKt.to("name", result.getOrgName()), TuplesKt.to("跳过", true)});
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_activity_register_sub_team;
    }

    // Looks up a view by id once and keeps it for later calls.
    public View findViewCached(int i) {
        View view;
        if (hashMap == null) {
            hashMap = new HashMap();
        }
        // A view that was not found is stored as null, so the next call looks it up again instead
        // of returning a cached miss.
        view = (View) hashMap.get(i);
        if (view == null) {
            view = findViewById(i);
            hashMap.put(i, view);
        }
        return view;
    }

    /**
     * The first call triggers the lazy initialiser, and later calls return the same presenter
     * instance.
     */
    public final PartnerActions getPresenter3() {
        Lazy presenter = presenterLazy;
        KProperty presenterProperty = presenterProperties[0];
        return (PartnerActions) presenter.getValue();
    }

    /**
     * Drives the code button's label, colour and clickability from the countdown. It reaches the
     * activity only through a weak reference and skips each update once that activity is gone.
     */
    public static final class CountdownTimer extends CountDownTimer {

        public final WeakReference<Activity> activityRef;

        public CountdownTimer(WeakReference<Activity> weakReference, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

            this.activityRef = weakReference;
        }

        @Override
        @SuppressLint({"SetTextI18n"})
        public void onTick(long millisUntilFinished) {
            // Integer division rounds down, so 59400 ms left shows as "59s".
            long seconds = millisUntilFinished / 1000;

            WeakReference<Activity> activityRef = this.activityRef;
            Activity activity = activityRef.get();
            if (activity != null) {
                Button button = (Button) activity.findViewById(ViewIds.btnGetCode);
                if (button != null) {
                    button.setText(seconds + "s");
                }
            }
            WeakReference<Activity> activityRef2 = this.activityRef;
            Activity activity2 = activityRef2.get();
            if (activity2 != null) {
                Button button2 = (Button) activity2.findViewById(ViewIds.btnGetCode);
                if (button2 != null) {
                    // Applies a fixed packed colour value while the countdown is running.
                    button2.setTextColor(-3815989);
                }
            }
            WeakReference<Activity> activityRef3 = this.activityRef;
            Activity activity3 = activityRef3.get();
            if (activity3 != null) {
                Button button3 = (Button) activity3.findViewById(ViewIds.btnGetCode);
                if (button3 != null) {
                    // Disabling clicks during the countdown keeps a second code request from being
                    // sent before the 60 seconds pass.
                    button3.setClickable(false);
                }
            }
        }

        @Override
        public void onFinish() {
            WeakReference<Activity> activityRef = this.activityRef;
            Activity activity = activityRef.get();
            if (activity != null) {
                Button button = (Button) activity.findViewById(ViewIds.btnGetCode);
                if (button != null) {
                    // Resets the label to a retry prompt, unlike onActivityResult, which restores
                    // the original "获取验证码" label.
                    button.setText("重新获取");
                }
            }
            WeakReference<Activity> activityRef2 = this.activityRef;
            Activity activity2 = activityRef2.get();
            if (activity2 != null) {
                Button button2 = (Button) activity2.findViewById(ViewIds.btnGetCode);
                if (button2 != null) {
                    button2.setTextColor(ContextCompat.getColor(activity2, R.color.colorAccent));
                }
            }
            WeakReference<Activity> activityRef3 = this.activityRef;
            Activity activity3 = activityRef3.get();
            if (activity3 != null) {
                Button button3 = (Button) activity3.findViewById(ViewIds.btnGetCode);
                if (button3 != null) {
                    button3.setClickable(true);
                }
            }
        }
    }

    /**
     * Holds no members. The static block creates one instance whose reference is discarded.
     */
    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Assigned once in the constructor and read only through getPresenter3.
     */
    public final Lazy presenterLazy;
}
