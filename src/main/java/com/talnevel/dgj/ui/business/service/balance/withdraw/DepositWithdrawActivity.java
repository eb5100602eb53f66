/*
 * Runs the wallet withdrawal screen: it loads the balance, limits and bank cards through
 * WithdrawPresenter, asks for a fee preview as the user types an amount, checks the amount against
 * the loaded limits on submit, then collects the withdrawal password and sends it. The presenter
 * answers through the WithdrawView callbacks (showWithdrawal, showBankCards, showCashPreview,
 * onRequestStart, onPwdSubmitted, showRetryMessage), which fill the shared fields
 * withdrawalResponse, appPayId and realWithdrawAmount. userInfo and businessType must be set by
 * readIntentExtras before loadWithdrawInfo can send anything, and the presenter only exists once
 * setupAgentWeb has run. Dialog contents come from the small builder classes beside this one.
 */
package com.talnevel.dgj.ui.business.service.balance.withdraw;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talnevel.dgj.constant.EventCode;
import com.talnevel.dgj.entity.common.CommonOrgIdReq;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.eventbus.CommonEvent;
import com.talnevel.dgj.entity.request.UserInfo;
import com.talnevel.dgj.entity.request.WalletRequest;
import com.talnevel.dgj.entity.request.WithdrawCashPreRequest;
import com.talnevel.dgj.entity.request.WithdrawalPwdRequest;
import com.talnevel.dgj.entity.response.BankCardListResponse;
import com.talnevel.dgj.entity.response.WithdrawCashPreResponse;
import com.talnevel.dgj.entity.response.WithdrawalResponse;
import com.talnevel.dgj.ui.account.password.WithdrawalPwdActivity;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.ui.webview.CommonWebActivity;
import com.talnevel.dgj.ui.webview.H5PageType;
import com.talnevel.dgj.widget.WithdrawalPasswordDialog;
import com.talnevel.sxzfzs.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.jetbrains.anko.AlertBuilder;
import org.jetbrains.anko.AndroidDialogsKt;
import org.jetbrains.anko.internals.AnkoInternals;

import app.session.UserCache;
import app.ui.attrs.ViewIds;
import app.core.DecimalInputFilter;
import app.webbridge.WebUrls;
import app.withdraw.WithdrawPresenter;
import app.withdraw.WithdrawView;
import app.ui.helpers.FeatureFlags;
import app.ui.helpers.ViewExtKt;

import config.AppConfig;

import crypto.AesUtil;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import utils.ArithUtils;
import format.PhoneMasker;

import kotlin.text.StringsKt;

import watcher.SimpleTextWatcher;

public final class DepositWithdrawActivity extends UenBaseActivity implements WithdrawView, View.OnClickListener {

    public static final Companion Companion = new Companion(null);
    /**
     * Intent extra key read in readIntentExtras; the resulting businessType is forwarded in every
     * presenter request and appended to some help URLs.
     */
    private static final String EXTRA_BUSINESS_TYPE = "tablayout";
    /**
     * Maps a view id to the view found for it, created lazily by findCachedView.
     */
    public HashMap viewCache;
    public UserInfo userInfo;

    /**
     * Payment id from the latest fee preview; cleared to "" on every accepted amount edit and
     * after a successful submit, and read at password-confirm time for WithdrawalPwdRequest.
     */
    public String appPayId = "";

    public WithdrawPresenter presenter;
    /**
     * Balance, min/max amount, remaining count, account type and invoke status from
     * showWithdrawal. While it is null, the submit checks stop at the empty-balance message and
     * the amount watcher does nothing.
     */
    public WithdrawalResponse withdrawalResponse;
    /**
     * Net amount from the latest preview, passed to the password dialog; null if no preview has
     * arrived yet.
     */
    public String realWithdrawAmount;
    /**
     * Kept so that onPwdSubmitted and onDestroy can dismiss it, and so that ForgetPwdDialogBuilder
     * can refresh it for a retype.
     */
    public WithdrawalPasswordDialog withdrawalPwdDialog;
    public String businessType;

    /**
     * showBankCards appends to this list rather than replacing it, so every reload adds the
     * returned cards again.
     */
    public ArrayList<BankCardListResponse> bankCards = new ArrayList();

    /**
     * Static accessor used by ForgetPwdDialogBuilder to reach the current password dialog; it
     * returns null until the first password dialog is created.
     */
    public static final WithdrawalPasswordDialog getWithdrawalPwdDialog(DepositWithdrawActivity activity) {
        return activity.withdrawalPwdDialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void showLoading() {
        UenBaseActivity.showLoadingDefault(this, null, 1, null);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showMessage(String cause) {
        // A null cause shows nothing.
        if (cause != null) {
            Toast toast = Toast.makeText(this, cause, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    @Override
    public void readIntentExtras() {
        AppConfig.INSTANCE.setState(0);
        // userInfo is only replaced when the cache holds a non-null result, so a refresh with an
        // empty cache keeps the previous user.
        CommonResponse<UserInfo> user = UserCache.INSTANCE.getUserInfo();
        if (user != null) {
            UserInfo userinfo = user.getResult();
            if (userinfo != null) {
                userInfo = userinfo;
            }
        }

        // If the extra is absent, businessType is null, and string concatenation then writes
        // "null" into the help and invoice URLs.
        String businessType = getIntent().getStringExtra(EXTRA_BUSINESS_TYPE);
        this.businessType = businessType;
    }

    @Override
    public void initViews() {
        ((ImageView) findCachedView(ViewIds.ivRightOption)).setOnClickListener(this);
        ((TextView) findCachedView(ViewIds.tvWithdrawAll)).setOnClickListener(this);
        ((TextView) findCachedView(ViewIds.tvWithdrawalAgreement)).setOnClickListener(this);
        ((TextView) findCachedView(ViewIds.tvInvoiceState)).setOnClickListener(this);
        ((Button) findCachedView(ViewIds.btnWithdraw)).setOnClickListener(this);
        ((TextView) findCachedView(ViewIds.tvShareEconomy)).setOnClickListener(this);
        ((TextView) findCachedView(ViewIds.tvFreelancerOnline)).setOnClickListener(this);
        EditText etWithdrawAmount = (EditText) findCachedView(ViewIds.etWithdrawAmount);
        // Restricts typing to two decimal places, so amounts reach the watcher and the checks in
        // money format.
        etWithdrawAmount.setFilters(new InputFilter[]{new DecimalInputFilter().setDecimalPlaces(2)});
        // The watcher is added after the filter, so it only sees text the filter has accepted.
        addAmountWatcher();
    }

    @Override
    public void setupAgentWeb() {
        // With share economy enabled, both share-economy links are shown and the agreement link is
        // hidden. Otherwise only the two links are hidden, and the agreement link keeps its layout
        // visibility.
        if (FeatureFlags.isShareEconomyEnabled()) {
            TextView tvShareEconomy = (TextView) findCachedView(ViewIds.tvShareEconomy);
            ViewExtKt.show(tvShareEconomy);
            TextView tvFreelancerOnline = (TextView) findCachedView(ViewIds.tvFreelancerOnline);
            ViewExtKt.show(tvFreelancerOnline);

            TextView tvWithdrawalAgreement = (TextView) findCachedView(ViewIds.tvWithdrawalAgreement);
            ViewExtKt.hide(tvWithdrawalAgreement);
        } else {
            TextView tvShareEconomy = (TextView) findCachedView(ViewIds.tvShareEconomy);
            ViewExtKt.hide(tvShareEconomy);
            TextView tvFreelancerOnline = (TextView) findCachedView(ViewIds.tvFreelancerOnline);
            ViewExtKt.hide(tvFreelancerOnline);
        }

        TextView tvToolbarTitle = (TextView) findCachedView(ViewIds.tvToolbarTitle);
        if (tvToolbarTitle != null) {
            tvToolbarTitle.setText("提现");
        }

        // FLAG_SECURE blocks screenshots and the recent-apps thumbnail of this screen, which shows
        // the balance and a masked card number.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
        );

        ImageView ivRightOption = (ImageView) findCachedView(ViewIds.ivRightOption);
        if (ivRightOption != null) {
            ivRightOption.setImageResource(R.drawable.iv_question_mark);
        }
        // The presenter must exist before loadWithdrawInfo runs, because that method silently
        // skips the requests while the presenter is null.
        this.presenter = new WithdrawPresenter(this, this);
        loadWithdrawInfo();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void showWithdrawal(WithdrawalResponse withdrawal) {
        // A null response leaves the previously loaded withdrawalResponse in place.
        if (withdrawal != null) {
            this.withdrawalResponse = withdrawal;
            TextView tvWithdrawBalance = (TextView) findCachedView(ViewIds.tvWithdrawBalance);
            tvWithdrawBalance.setText("可提余额" + withdrawal.getBalance() + "元");
            String accountType = withdrawal.getAccountType();
            if (accountType != null) {
                // 48 and 49 are the String hash codes of "0" and "1", and equals guards against
                // collisions. Account type "0" reveals the invoice-state link; "1" changes nothing
                // here.
                switch (accountType.hashCode()) {
                    case 48:
                        if (accountType.equals("0")) {
                            TextView tvInvoiceState = (TextView) findCachedView(ViewIds.tvInvoiceState);
                            ViewExtKt.show(tvInvoiceState);
                        }
                        break;
                    case 49:
                        if (accountType.equals("1")) {

                        }
                        break;
                }
            }

        }
    }

    @Override
    public void showBankCards(List<BankCardListResponse> bankcards) {
        // Only the first card is displayed, with its number passed through PhoneMasker. An empty
        // or null list leaves the card views and the list untouched.
        if (bankcards != null && (!bankcards.isEmpty())) {
            TextView tvBankName = (TextView) findCachedView(ViewIds.tvBankName);
            tvBankName.setText(bankcards.get(0).getBankName());
            TextView tvBankType = (TextView) findCachedView(ViewIds.tvBankType);
            tvBankType.setText("储蓄卡");
            TextView tvBankCardNum = (TextView) findCachedView(ViewIds.tvBankCardNum);
            tvBankCardNum.setText(PhoneMasker.mask(bankcards.get(0).getCardNo()));
            this.bankCards.addAll(bankcards);
        }
    }

    @Override
    public void showRetryMessage(String message) {
        if (message != null) {
            // Shows an alert with the presenter's message and two choices, going to
            // forgotten-password or retyping into the same password dialog.
            AndroidDialogsKt.alert(this, new ForgetPwdDialogBuilder(message, this)).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 100 is the request code used when onPwdSubmitted starts ResultsActivity; returning with
        // RESULT_OK reloads the balance and cards.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            loadWithdrawInfo();
        }
    }


    @Override
    public void onClick(View v) {
        // Each branch compares the clicked view with a cached view, so every view checked here
        // must have been registered with this listener in initViews.
        if (Intrinsics.areEqual(v, (ImageView) findCachedView(ViewIds.ivRightOption))) {
            // A null userInfo makes the query read "orgId=null".
            AnkoInternals.internalStartActivity(this, CommonWebActivity.class, new Pair[]{TuplesKt.to("url", WebUrls.INSTANCE.getUrl(H5PageType.WITHDRAWAL_HELP) + "?orgId=" + (userInfo != null ? userInfo.getOrgId() : null) + "&businessType=" + businessType)});
        } else if (Intrinsics.areEqual(v, (TextView) findCachedView(ViewIds.tvWithdrawAll))) {
            // Withdraw-all copies the balance into the field and puts the cursor at the end; for
            // example, balance "128.50" sets the text and selection 6. This setText fires the
            // amount watcher, which may request a preview. A balance of zero or less leaves the
            // field unchanged with no message, while an empty balance shows the
            // insufficient-balance toast.
            if (!TextUtils.isEmpty(withdrawalResponse != null ? withdrawalResponse.getBalance() : null)) {
                String balanceStr = withdrawalResponse != null ? withdrawalResponse.getBalance() : null;
                Double balanceDouble = (balanceStr != null ? Double.parseDouble(balanceStr) : null);
                if (balanceDouble == null) {
                    Intrinsics.throwNpe();
                }
                if (balanceDouble > 0) {
                    EditText etWithdrawAmount = (EditText) findCachedView(ViewIds.etWithdrawAmount);
                    etWithdrawAmount.setText(withdrawalResponse != null ? withdrawalResponse.getBalance() : null);
                    EditText editText = (EditText) findCachedView(ViewIds.etWithdrawAmount);
                    Integer length = null;
                    if (withdrawalResponse != null) {
                        String balance = withdrawalResponse.getBalance();
                        if (balance != null) {
                            length = balance.length();
                        }
                    }
                    if (length == null) {
                        Intrinsics.throwNpe();
                    }
                    editText.setSelection(length);
                }
            } else {
                showMessage("余额不足");
            }
        } else if (Intrinsics.areEqual(v, (TextView) findCachedView(ViewIds.tvWithdrawalAgreement))) {
            AnkoInternals.internalStartActivity(this, CommonWebActivity.class, new Pair[]{TuplesKt.to("url", WebUrls.INSTANCE.getUrl(H5PageType.WITHDRAWAL_AGREEMENT)), TuplesKt.to("show_title_bar", Boolean.valueOf(true))});
        } else if (Intrinsics.areEqual(v, (TextView) findCachedView(ViewIds.tvShareEconomy))) {
            AnkoInternals.internalStartActivity(this, CommonWebActivity.class, new Pair[]{TuplesKt.to("url", WebUrls.INSTANCE.getUrl(H5PageType.WITHDRAWAL_AGREEMENT)), TuplesKt.to("show_title_bar", Boolean.valueOf(true))});
        } else if (Intrinsics.areEqual(v, (TextView) findCachedView(ViewIds.tvFreelancerOnline))) {
            AnkoInternals.internalStartActivity(this, CommonWebActivity.class, new Pair[]{TuplesKt.to("url", WebUrls.INSTANCE.getUrl(H5PageType.SHARE_ECONOMY)), TuplesKt.to("show_title_bar", Boolean.valueOf(true))});
        } else if (Intrinsics.areEqual(v, (TextView) findCachedView(ViewIds.tvInvoiceState))) {
            // The invoice-state page receives businessType as its type parameter.
            AnkoInternals.internalStartActivity(this, CommonWebActivity.class, new Pair[]{TuplesKt.to("url", WebUrls.INSTANCE.getUrl(H5PageType.INVOICE_STATE) + "?type=" + businessType)});
        } else if (Intrinsics.areEqual(v, (Button) findCachedView(ViewIds.btnWithdraw))) {
            // Submit runs the checks in this order: agreement ticked, amount format, server
            // status, loaded fields present, balance, max, min, remaining count, then password.
            // The first failing check shows a toast or dialog and returns.
            AppCompatCheckBox cbWithdrawalAgreement = (AppCompatCheckBox) findCachedView(ViewIds.cbWithdrawalAgreement);
            if (!cbWithdrawalAgreement.isChecked()) {
                showMessage("请先阅读并同意提现协议");
                return;
            }

            EditText etWithdrawAmount = (EditText) findCachedView(ViewIds.etWithdrawAmount);
            final CharSequence text = etWithdrawAmount.getText();
            // The trimmed text is both checked and later sent, so surrounding spaces never reach
            // the request.
            final String amount = StringsKt.trim(text).toString();
            if (TextUtils.isEmpty(amount)) {
                showMessage("请输入提现金额");
                return;
            } else if (StringsKt.startsWith(amount, ".", false)) {
                //小数点在第一位,不合法
                showMessage("请输入正确金额格式");
                return;
            } else if (amount.length() > 1) {
                if (StringsKt.startsWith(amount, "0", false)) {
                    if (amount.charAt(1) != '.') {
                        //0后面不是小数点,不合法
                        showMessage("请输入正确金额格式");
                        return;
                    }
                }
            }

            //提现返回状态校验
            if (!TextUtils.isEmpty(withdrawalResponse != null ? withdrawalResponse.getAccountType() : null) &&
                    !TextUtils.isEmpty(withdrawalResponse != null ? withdrawalResponse.getInvokeStatus() : null) &&
                    Intrinsics.areEqual(withdrawalResponse != null ? withdrawalResponse.getAccountType() : null, "0") &&
                    Intrinsics.areEqual(withdrawalResponse != null ? withdrawalResponse.getInvokeStatus() : null, "0")) {
                // Account type "0" together with invoke status "0" blocks withdrawal and shows the
                // server's remark in a notice dialog instead of a toast.
                showNoticeDialog(withdrawalResponse != null ? withdrawalResponse.getInvokeRemark() : null);
                return;
            } else if (TextUtils.isEmpty(withdrawalResponse != null ? withdrawalResponse.getBalance() : null)) {
                //提现余额不能为空
                showMessage("提现余额不能为空");
                return;
            } else if (TextUtils.isEmpty(withdrawalResponse != null ? withdrawalResponse.getMaxWithdrawAmount() : null)) {
                //最大提现金额不能为空
                showMessage("最大提现金额不能为空");
                return;
            } else if (TextUtils.isEmpty(withdrawalResponse != null ? withdrawalResponse.getMinWithdrawAmount() : null)) {
                //最小提现金额不能为空
                showMessage("最小提现金额不能为空");
                return;
            }

            // The balance and the limits are re-parsed from their strings at each check; the
            // earlier emptiness checks guarantee they are non-empty here.
            String balance = withdrawalResponse != null ? withdrawalResponse.getBalance() : null;
            Double balanceDouble = (balance != null ? Double.parseDouble(balance) : null);
            if (balanceDouble == null) {
                Intrinsics.throwNpe();
            }
            if (balanceDouble <= 0) {
                //可提余额不大于0,提示余额不足
                showMessage("提现余额不足");
                return;
            }

            double withdrawAmount = Double.parseDouble(amount);
            String balance1 = withdrawalResponse != null ? withdrawalResponse.getBalance() : null;
            Double balanceDouble1 = (balance1 != null ? Double.parseDouble(balance1) : null);
            if (balanceDouble1 == null) {
                Intrinsics.throwNpe();
            }
            // The balance check is inclusive: with balance 100, an amount of 100 passes and 100.01
            // is rejected.
            if (withdrawAmount > balanceDouble1) {
                //本次提现金额大于提现余额
                showMessage("提现余额不足");
                return;
            }

            double withdrawAmount1 = Double.parseDouble(amount);
            String maxWithdrawAmount = withdrawalResponse != null ? withdrawalResponse.getMaxWithdrawAmount() : null;
            Double maxWithdrawAmountDouble = (maxWithdrawAmount != null ? Double.parseDouble(maxWithdrawAmount) : null);
            if (maxWithdrawAmountDouble == null) {
                Intrinsics.throwNpe();
            }
            // The maximum is inclusive: an amount equal to maxWithdrawAmount passes.
            if (withdrawAmount1 > maxWithdrawAmountDouble) {
                showMessage("单笔提现金额不能大于" + (withdrawalResponse != null ? withdrawalResponse.getMaxWithdrawAmount() : null));
                return;
            }

            double withdrawAmount2 = Double.parseDouble(amount);
            String minWithdrawAmount = withdrawalResponse != null ? withdrawalResponse.getMinWithdrawAmount() : null;
            Double minWithdrawAmountDouble = (minWithdrawAmount != null ? Double.parseDouble(minWithdrawAmount) : null);
            if (minWithdrawAmountDouble == null) {
                Intrinsics.throwNpe();
            }
            // The minimum is inclusive: with min 10, an amount of 10 passes and 9.99 is rejected.
            if (withdrawAmount2 < minWithdrawAmountDouble) {
                showMessage("单笔提现金额不能小于" + (withdrawalResponse != null ? withdrawalResponse.getMinWithdrawAmount() : null));
                return;
            }

            String maxWithdrawCount = withdrawalResponse != null ? withdrawalResponse.getMaxWithdrawCount() : null;
            // A missing count reaches Intrinsics.throwNpe, which throws instead of skipping the
            // check; a count of 0 or less blocks the submit.
            Integer maxWithdrawCountInt = (maxWithdrawCount != null ? Integer.parseInt(maxWithdrawCount) : null);
            if (maxWithdrawCountInt == null) {
                Intrinsics.throwNpe();
            }
            if (maxWithdrawCountInt < 1) {
                //提现次数小于1
                showMessage("提现次数超限");
                return;
            }
            // Only hasWithdrawPwd "1" opens the password dialog; any other value, including a null
            // userInfo, asks the user to set a password first. A new dialog is built on each
            // submit, using realWithdrawAmount from the last preview.
            if (Intrinsics.areEqual(userInfo != null ? userInfo.getHasWithdrawPwd() : null, "1")) {
                withdrawalPwdDialog = WithdrawalPasswordDialog.Factory.newInstance(realWithdrawAmount);
                if (withdrawalPwdDialog != null) {
                    withdrawalPwdDialog.show(getSupportFragmentManager(), "wp");
                }
                if (withdrawalPwdDialog != null) {
                    // The listener captures the checked amount now, so later edits to the field do
                    // not change what this dialog submits.
                    withdrawalPwdDialog.setOnConfirmClickListener(new PasswordSubmitListener(amount));
                }
            } else {
                showSetPwdDialog();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any open password dialog so that it does not outlive the activity.
        if (this.withdrawalPwdDialog != null) {
            this.withdrawalPwdDialog.dismiss();
        }
    }

    /**
     * Delivered on the main thread by EventBus. A user-info refresh re-reads the cached user and
     * business type, so a later submit sees an updated hasWithdrawPwd.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(CommonEvent event) {
        EventCode code = event.getCode();
        switch (code) {
            case CODE_REFRESH_USER_INFO:
                readIntentExtras();
            default:
        }
    }

    /**
     * On success, the password dialog is dismissed and appPayId and the amount field are cleared.
     * Clearing the field fires the watcher, which finds empty text and sends no request.
     * ResultsActivity is then started with request code 100, which onActivityResult answers with a
     * reload.
     */
    @Override
    public void onPwdSubmitted() {
        if (withdrawalPwdDialog != null) {
            withdrawalPwdDialog.dismiss();
        }
        appPayId = "";
        EditText editText = (EditText) findCachedView(ViewIds.etWithdrawAmount);
        if (editText != null) {
            editText.setText("");
        }
        AnkoInternals.internalStartActivityForResult(this, ResultsActivity.class, 100, new Pair[0]);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void showCashPreview(WithdrawCashPreResponse withdrawcashprereq) {
        // Re-enables the button that onRequestStart disabled, even when the preview is null; this
        // is the only shown place that enables it again.
        Button button = (Button) findCachedView(ViewIds.btnWithdraw);
        if (button != null) {
            button.setEnabled(true);
        }

        if (withdrawcashprereq != null) {
            // A null payment id is stored as "", so appPayId is never null when it is sent.
            this.appPayId = withdrawcashprereq.getAppPayId() != null ? withdrawcashprereq.getAppPayId() : "";
            this.realWithdrawAmount = withdrawcashprereq.getRealWithdrawAmount();
            String accountType = withdrawcashprereq.getAccountType();
            if (accountType != null) {
                // Account type "0" shows only the transaction fee. Type "1" also shows the service
                // fee and, when both fees are non-empty, their sum. Other types leave the fee
                // views as the watcher left them, blank.
                switch (accountType.hashCode()) {
                    case 48:
                        if (accountType.equals("0")) {
                            TextView tvWithdrawalFee = (TextView) findCachedView(ViewIds.tvWithdrawalFee);
                            tvWithdrawalFee.setText("单笔提现手续费：" + withdrawcashprereq.getTxFee() + "元");
                        }
                        return;
                    case 49:
                        if (accountType.equals("1")) {

                            TextView tvWithdrawalFee = (TextView) findCachedView(ViewIds.tvWithdrawalFee);
                            tvWithdrawalFee.setText("单笔提现手续费" + withdrawcashprereq.getTxFee() + "元，服务费扣减" + withdrawcashprereq.getTaxFee() + "元。");

                            if (!TextUtils.isEmpty(withdrawcashprereq.getTxFee()) && !TextUtils.isEmpty(withdrawcashprereq.getTaxFee())) {

                                String txFeeStr = withdrawcashprereq.getTxFee();
                                Double txFee = txFeeStr != null ? Double.parseDouble(txFeeStr) : null;
                                if (txFee == null) {
                                    Intrinsics.throwNpe();
                                }
                                String taxFeeStr = withdrawcashprereq.getTaxFee();
                                Double taxFee = taxFeeStr != null ? Double.parseDouble(taxFeeStr) : null;
                                if (taxFee == null) {
                                    Intrinsics.throwNpe();
                                }
                                // The total is a double and is concatenated as such; a sum of 5.5
                                // prints as "5.5", not "5.50".
                                double totalFee = ArithUtils.add(txFee, taxFee);
                                TextView tvWithdrawalTotalFee = (TextView) findCachedView(ViewIds.tvWithdrawalTotalFee);
                                tvWithdrawalTotalFee.setText("提现费用合计：" + totalFee + "元。");
                            }
                        }
                        return;
                    default:
                }
            }

        }
    }

    @Override
    public void onRequestStart() {
        // Disables submitting while a presenter request is in flight, so the user cannot confirm
        // against a payment id that is about to change.
        Button button = (Button) findCachedView(ViewIds.btnWithdraw);
        if (button != null) {
            button.setEnabled(false);
        }
    }


    /**
     * Looks the view up once and reuses it afterwards. An id that is not found is stored as null
     * and looked up again on every call, because a null cache hit falls through.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    public final void showNoticeDialog(final String message) {
        // A null remark shows no dialog.
        if (message != null) {
            AndroidDialogsKt.alert(this, new ShowNoticeDialogBuilder(message)).show();
        }
    }

    /**
     * Sends the wallet-info request and the bank-card request with the same orgId; their results
     * arrive through showWithdrawal and showBankCards. A null userInfo, orgId or presenter skips
     * the requests without a message.
     */
    public final void loadWithdrawInfo() {
        if (userInfo != null) {
            final String orgId = userInfo.getOrgId();
            if (orgId != null) {
                WithdrawPresenter withdrawPresenter = this.presenter;
                if (withdrawPresenter != null) {
                    withdrawPresenter.submitWalletWithdraw(new WalletRequest(orgId, businessType));
                }
                WithdrawPresenter withdrawPresenter2 = this.presenter;
                if (withdrawPresenter2 != null) {
                    withdrawPresenter2.loadBankCards(new CommonOrgIdReq(orgId));
                    return;
                }
                return;
            }
        }
    }

    /**
     * Shown when the user has no withdrawal password. The set-password screen is started normally,
     * not for a result, and the user-info refresh event is what makes the new password visible to
     * the next submit.
     */
    public final void showSetPwdDialog() {
        AndroidDialogsKt.alert(this, new SetPwdDialogBuilder()).show();
    }

    /**
     * Anko alert configuration: the title and message, a go-to-settings button, and a cancel
     * button that uses the shared DismissOnCancel instance.
     */
    private final class SetPwdDialogBuilder extends Lambda<Unit> implements Function1<AlertBuilder<? extends DialogInterface>, Unit> {
        @Override
        public Unit invoke(AlertBuilder<? extends DialogInterface> dialogBuilder) {
            buildSetPwdDialog(dialogBuilder);
            return Unit.INSTANCE;
        }

        public final void buildSetPwdDialog(AlertBuilder<? extends DialogInterface> dialogBuilder) {
            dialogBuilder.setTitle("温馨提示");
            dialogBuilder.setMessage("请先设置提现交易密码");
            dialogBuilder.positiveButton("前往设置", new GoToSetPwdListener());
            dialogBuilder.negativeButton("暂不设置", DismissOnCancel.INSTANCE);
        }

        SetPwdDialogBuilder() {
            super(1);
        }

        private final class GoToSetPwdListener extends Lambda<Unit> implements Function1<DialogInterface, Unit> {
            @Override
            public Unit invoke(DialogInterface dialog) {
                goToSetPwd(dialog);
                return Unit.INSTANCE;
            }

            public final void goToSetPwd(final DialogInterface p) {
                p.dismiss();
                // The alert is dismissed before the password screen opens, so the alert is not
                // still showing when the user returns.
                AnkoInternals.internalStartActivity(DepositWithdrawActivity.this, WithdrawalPwdActivity.class, new Pair[0]);
            }

            GoToSetPwdListener() {
                super(1);
            }
        }
    }

    /**
     * On every edit this clears the fee texts and appPayId and resets the balance hint to grey,
     * unless the loaded balance is missing or zero, in which case nothing changes. A non-empty
     * amount that does not start with "." and is not zero is then checked against min and max. If
     * it is out of range, the hint turns red and no request is sent; for example, with min 10,
     * typing "5" shows the red hint. Otherwise a fee preview is requested.
     */
    public final void addAmountWatcher() {
        EditText editText = (EditText) findCachedView(ViewIds.etWithdrawAmount);
        editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(withdrawalResponse != null ? withdrawalResponse.getBalance() : null)) {
                    return;
                } else if (withdrawalResponse != null && withdrawalResponse.getBalance() != null
                        && Double.parseDouble(withdrawalResponse.getBalance()) == 0) {
                    return;
                }

                TextView tvWithdrawalTotalFee = (TextView) findCachedView(ViewIds.tvWithdrawalTotalFee);
                tvWithdrawalTotalFee.setText("");

                TextView tvWithdrawalFee = (TextView) findCachedView(ViewIds.tvWithdrawalFee);
                tvWithdrawalFee.setText("");

                appPayId = "";

                TextView tvWithdrawBalance = (TextView) findCachedView(ViewIds.tvWithdrawBalance);
                tvWithdrawBalance.setText("可提余额" + (withdrawalResponse != null ? withdrawalResponse.getBalance() : null) + '元');
                ((TextView) findCachedView(ViewIds.tvWithdrawBalance)).setTextColor(Color.parseColor("#A2A2A2"));

                if (!TextUtils.isEmpty(editable) && !StringsKt.startsWith(String.valueOf(editable), ".", false)) {
                    // Zero amounts such as "0" or "0.00" stop here, after appPayId and the fee
                    // texts have already been cleared.
                    if (Double.parseDouble(String.valueOf(editable)) == 0) {
                        return;
                    }

                    final boolean hasMinAmount = (withdrawalResponse != null ? withdrawalResponse.getMinWithdrawAmount() : null) != null && !StringsKt.isBlank(withdrawalResponse != null ? withdrawalResponse.getMinWithdrawAmount() : null);
                    if (hasMinAmount) {
                        String minWithdrawAmount = withdrawalResponse != null ? withdrawalResponse.getMinWithdrawAmount() : null;
                        Double minWithdrawAmountDouble = (minWithdrawAmount != null ? Double.parseDouble(minWithdrawAmount) : null);
                        if (minWithdrawAmountDouble == null) {
                            Intrinsics.throwNpe();
                        }
                        // The watcher's min check is strict: exactly the minimum is accepted,
                        // matching the inclusive check at submit.
                        if (Double.parseDouble(String.valueOf(editable)) < minWithdrawAmountDouble) {
                            TextView tvWithdrawBalanceHint = (TextView) findCachedView(ViewIds.tvWithdrawBalance);
                            tvWithdrawBalanceHint.setText("输入金额不能小于最小可提金额");
                            ((TextView) findCachedView(ViewIds.tvWithdrawBalance)).setTextColor(Color.RED);
                            return;
                        }

                    }

                    final boolean hasMaxAmount = (withdrawalResponse != null ? withdrawalResponse.getMaxWithdrawAmount() : null) != null && !StringsKt.isBlank(withdrawalResponse != null ? withdrawalResponse.getMaxWithdrawAmount() : null);
                    if (hasMaxAmount) {
                        String maxWithdrawAmount = withdrawalResponse != null ? withdrawalResponse.getMaxWithdrawAmount() : null;
                        Double maxWithdrawAmountDouble = (maxWithdrawAmount != null ? Double.parseDouble(maxWithdrawAmount) : null);
                        if (maxWithdrawAmountDouble == null) {
                            Intrinsics.throwNpe();
                        }
                        if (Double.parseDouble(String.valueOf(editable)) > maxWithdrawAmountDouble) {
                            TextView tvWithdrawBalanceHint = (TextView) findCachedView(ViewIds.tvWithdrawBalance);
                            tvWithdrawBalanceHint.setText("输入金额不能大于最大可提金额");
                            ((TextView) findCachedView(ViewIds.tvWithdrawBalance)).setTextColor(Color.RED);
                            return;
                        }
                    }
                    if (userInfo != null) {
                        String orgId = userInfo.getOrgId();
                        if (orgId != null) {
                            final String requestOrgId = orgId;
                            WithdrawPresenter withdrawPresenter = presenter;
                            if (withdrawPresenter != null) {
                                // The preview request carries the raw field text, untrimmed,
                                // together with orgId and businessType.
                                withdrawPresenter.requestCashPreview(new WithdrawCashPreRequest(requestOrgId, editable != null ? editable.toString() : null, businessType));
                            }
                        }
                    }
                }


            }
        });
    }

    /**
     * Called by the password dialog on confirm. The amount is fixed at click time, but appPayId
     * and businessType are read from the activity when the user confirms.
     */
    private final class PasswordSubmitListener extends Lambda<Unit> implements Function1<String, Unit> {
        private final String amount;

        PasswordSubmitListener(String amount) {
            super(1);
            this.amount = amount;
        }

        @Override
        public Unit invoke(String it) {
            onPasswordEntered(it);
            return Unit.INSTANCE;
        }

        public final void onPasswordEntered(final String it) {
            UserInfo info = userInfo;
            if (info != null) {
                String orgId = info.getOrgId();
                if (orgId != null) {
                    WithdrawPresenter withdrawPresenter = presenter;
                    if (withdrawPresenter != null) {
                        // The password is encrypted with AesUtil and hex-encoded before it leaves
                        // the activity, so the request never holds the typed text.
                        withdrawPresenter.submitWithdrawalPwd(new WithdrawalPwdRequest(orgId, amount, appPayId, AesUtil.encryptToHex(it, "SECRET_KEY_PLACEHOLDER"), businessType));
                    }
                }
            }
        }
    }

    /**
     * Has no members; the marker constructor only delegates to the no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
