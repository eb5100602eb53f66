/*
 * Checks the card a user withdraws to before letting them go on to the withdrawal screen.
 * setupAgentWeb titles the page, marks the window secure, creates a CashCheckPresenter and
 * requests wallet info keyed by the user's org id and the intent's tab name. The
 * onWithdrawalSuccess callback fills the bank card views. The phone field enables the button while
 * it has text. A click validates the trimmed number and sends it with the org id for a bank check.
 * In onBankCheckSuccess, code "00" opens DepositWithdrawActivity with the same tab and closes this
 * screen. readIntentExtras fills userInfo and tabName, and it runs again when a refresh event
 * arrives over EventBus.
 */
package com.talnevel.dgj.ui.business.service.balance.cashcheck;

import android.view.WindowManager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.session.UserCache;
import app.ui.attrs.ViewIds;
import app.core.FormValidator;
import watcher.SimpleTextWatcher;

import app.balance.cashcheck.CashCheckPresenter;
import app.balance.cashcheck.CashCheckView;
import kotlin.Pair;
import kotlin.TuplesKt;
import format.PhoneMasker;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.eventbus.CommonEvent;
import com.talnevel.dgj.entity.request.BankCheckFourAuthRequest;
import com.talnevel.dgj.entity.request.UserInfo;
import com.talnevel.dgj.entity.request.WalletRequest;
import com.talnevel.dgj.entity.response.BankCheckFourAuthResponse;
import com.talnevel.dgj.entity.response.WithdrawalResponse;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.ui.business.service.balance.withdraw.DepositWithdrawActivity;
import org.jetbrains.anko.internals.AnkoInternals;
import com.talnevel.dgj.widget.CircleImageView;
import com.talnevel.sxzfzs.R;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.jvm.internal.Intrinsics;
import app.ui.helpers.ContextExtKt;

import kotlin.text.StringsKt;
public final class CashCheckActivity extends UenBaseActivity implements CashCheckView {

    /**
     * Static entry used by the button's click listener to start the bank check on the given
     * activity.
     */
    public static final void submitPhone(final CashCheckActivity activity, String phone) {
        activity.requestBankCheck(phone);
    }

    /**
     * Created in setupAgentWeb and null before then. requestWalletInfo and requestBankCheck skip
     * their request while it is null.
     */
    public CashCheckPresenter presenter;
    /**
     * Taken from the session cache. It keeps its previous value when the cache or its result is
     * null, so a refresh never clears it.
     */
    public UserInfo userInfo;
    public HashMap viewCache;
    /**
     * Tab name read from the launching intent. It is sent with the wallet request and handed on to
     * DepositWithdrawActivity under the same "tablayout" key.
     */
    public String tabName;

    // Looks a view up once and keeps it for later calls
    public View getCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View cached = (View) viewCache.get(Integer.valueOf(id));
        View view = cached;
        // A null from findViewById is stored but counts as a miss next time, so missing ids are
        // looked up again on each call.
        if (cached == null) {
            view = findViewById(id);
            viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    @Override
    public void showLoading() {
        UenBaseActivity.showLoadingDefault(this, (String) null, 1, (Object) null);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void onBankCheckSuccess(BankCheckFourAuthResponse response) {
        String failMessage;
        // Only response code "00" counts as success. A null response or any other code takes the
        // failure branch, which shows the response message if there is one.
        if (Intrinsics.areEqual(response != null ? response.getRspCod() : null, "00")) {
            String successMessage;
            if (response != null) {
                successMessage = response.getRspMsg();
            } else {
                successMessage = null;
            }

            showMessage(successMessage);
            // On success the tab name is passed on under "tablayout". This screen then finishes,
            // so going back from the next screen does not land on the check again.
            AnkoInternals.internalStartActivity(this, DepositWithdrawActivity.class, new Pair[]{TuplesKt.to("tablayout", tabName)});
            this.finish();
        } else {
            if (response != null) {
                failMessage = response.getRspMsg();
            } else {
                failMessage = null;
            }

            showMessage(failMessage);
        }
    }

    @Override
    public void showMessage(String message) {
        // Null messages show nothing, so a null response or a reply without a message produces no
        // toast.
        if (message != null) {
            Toast toast = Toast.makeText(this, (CharSequence) message, Toast.LENGTH_SHORT);
            toast.show();
            Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText…         show()\n        }");
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cashcheck;
    }

    @Override
    public void readIntentExtras() {
        // The user comes from the session cache rather than the intent; only the tab name is read
        // from the intent.
        CommonResponse response = UserCache.INSTANCE.getUserInfo();
        if (response != null) {
            UserInfo result = (UserInfo) response.getResult();
            if (result != null) {
                userInfo = result;
            }
        }

        // Re-read each time this method runs, including on refresh events.
        tabName = this.getIntent().getStringExtra("tablayout");
    }

    @Override
    public void initViews() {
        ((EditText) this.getCachedView(ViewIds.etBindPhone)).addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The button is enabled only while the field has text. Whether that text is a
                // valid number is checked only on click.
                if (TextUtils.isEmpty(s)) {
                    Button button = (Button) CashCheckActivity.this.getCachedView(ViewIds.btnWithdraw);
                    Intrinsics.checkExpressionValueIsNotNull(button, "btnWithdraw");
                    button.setEnabled(false);
                } else {
                    Button button = (Button) CashCheckActivity.this.getCachedView(ViewIds.btnWithdraw);
                    Intrinsics.checkExpressionValueIsNotNull(button, "btnWithdraw");
                    button.setEnabled(true);
                }
            }

        });
        ((Button) this.getCachedView(ViewIds.btnWithdraw)).setOnClickListener((new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                EditText tvBindPhone = (EditText) CashCheckActivity.this
                    .getCachedView(ViewIds.etBindPhone);
                Intrinsics.checkExpressionValueIsNotNull(tvBindPhone, "etBindPhone");
                Editable text = tvBindPhone.getText();
                Intrinsics.checkExpressionValueIsNotNull(text, "text");
                // Surrounding whitespace is trimmed before validation, and the trimmed text is
                // what gets sent.
                String phone = StringsKt.trim(text).toString();
                // A number failing FormValidator's mobile check gets a toast asking for a correct
                // phone number, and no request is sent.
                if (!FormValidator.Companion.isMobileNumber(phone)) {
                    Toast toast = Toast.makeText(CashCheckActivity.this, (CharSequence) "请输入正确的手机号码", Toast.LENGTH_SHORT);
                    toast.show();
                    Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText…         show()\n        }");
                } else {
                    CashCheckActivity.submitPhone(CashCheckActivity.this, phone);
                }
            }

        }));
    }

    @Override
    public void setupAgentWeb() {
        TextView titleView = (TextView) this.getCachedView(ViewIds.base_tv_title);
        if (titleView != null) {
            titleView.setText("入账卡检验");
        }

        // FLAG_SECURE: keep the card details out of screenshots and recordings
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The presenter must exist before requestWalletInfo runs, because that method does nothing
        // while presenter is null.
        presenter = new CashCheckPresenter(this, this);
        this.requestWalletInfo();
    }

    @Override
    public void onWithdrawalSuccess(WithdrawalResponse data) {
        if (data != null) {
            CircleImageView bankIcon = (CircleImageView) this.getCachedView(ViewIds.ivw_bank_icon);
            if (bankIcon != null) {
                // Passes the reply's bank image together with the default bank logo drawable to
                // showNewBankCardImg.
                ContextExtKt.showNewBankCardImg(bankIcon, "WithdrawActivity", data.getBankImage(),
                    R.drawable.logo_default_bank);
            }

            TextView bankNameView = (TextView) this.getCachedView(ViewIds.tvBankName);
            Intrinsics.checkExpressionValueIsNotNull(bankNameView, "tvBankName");
            bankNameView.setText(data.getBankName());
            TextView bankTypeView = (TextView) this.getCachedView(ViewIds.tvBankType);
            Intrinsics.checkExpressionValueIsNotNull(bankTypeView, "tvBankType");
            // The card type always shows the fixed savings-card label, whatever the reply holds.
            bankTypeView.setText("储蓄卡");
            TextView bankCardNumView = (TextView) this.getCachedView(ViewIds.tvBankCardNum);
            Intrinsics.checkExpressionValueIsNotNull(bankCardNumView, "tvBankCardNum");
            // The card number goes through PhoneMasker.mask before display rather than being shown
            // as received.
            bankCardNumView.setText(PhoneMasker.mask(data.getBankCardNo()));
        }

    }

    public final void requestWalletInfo() {
        // The wallet request is sent only when userInfo, its org id and the presenter are all
        // non-null. Otherwise nothing happens and no message is shown.
        if (this.userInfo != null) {
            UserInfo user = this.userInfo;
            String orgId = user.getOrgId();
            if (orgId != null) {
                CashCheckPresenter currentPresenter = presenter;
                if (currentPresenter != null) {
                    WalletRequest request = new WalletRequest(orgId, tabName);
                    currentPresenter.submitWithdrawal(request);
                }
            }
        }

    }

    public final void requestBankCheck(String phone) {
        // Same guards as requestWalletInfo. Without a user, an org id or a presenter, a click on
        // the button has no visible effect.
        if (userInfo != null) {
            UserInfo user = userInfo;
            String orgId = user.getOrgId();
            if (orgId != null) {
                CashCheckPresenter currentPresenter = presenter;
                if (currentPresenter != null) {
                    BankCheckFourAuthRequest request = new BankCheckFourAuthRequest(orgId, phone);
                    currentPresenter.submitBankCheck(request);
                }
            }
        }

    }

    /**
     * Delivered on the main thread, so the handler can touch activity state directly.
     */
    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    public final void onMessageEvent(CommonEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        // The refresh-user-info code reloads userInfo and tabName; other codes are ignored.
        switch (event.getCode()) {
            case CODE_REFRESH_USER_INFO:
                readIntentExtras();
            default:
                break;
        }

    }
}
