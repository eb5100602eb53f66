/*
 * Screen for editing one merchant's fee rates. It reads the merchant id, name and user type from
 * the launching intent. setupAgentWeb creates the presenter and asks it for the merchant's current
 * rates and the allowed ranges. The presenter answers through showMerchantsRate, which fills the
 * input fields and read-only labels, and showTerminalRateRange, which fills the range labels and
 * stores the per-transaction withdrawal fee bounds. The click handler built in initViews checks
 * the entered values against those stored bounds and sends a MerchantFeeModifyRequest.
 * onModifySuccess then closes the screen with RESULT_OK, and every view lookup goes through the
 * _$_Cache map.
 */
package com.talnevel.dgj.ui.business.home.merchant.list;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.CommonShopIdReq;
import com.talnevel.dgj.entity.request.MerchantFeeModifyRequest;
import com.talnevel.dgj.entity.request.MerchantRateRangeRequest;
import com.talnevel.dgj.entity.request.UserInfo;
import com.talnevel.dgj.entity.response.MerchantsRateInfo;
import com.talnevel.dgj.entity.response.MerchantsRateResponse;
import com.talnevel.dgj.entity.response.TerminalRate;
import com.talnevel.dgj.entity.response.TerminalRateRangeResponse;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.sxzfzs.R;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

import app.institution.IMerchantRatePresenter;
import app.institution.IMerchantRateView;
import app.institution.MerchantRatePresenter;

import app.session.UserCache;

import app.ui.attrs.ViewIds;

import app.ui.helpers.CommonExtKt;
import app.ui.helpers.FeatureFlags;
import app.ui.helpers.ViewExtKt;

import config.AppConfig;

import app.util.EmptyChecker;
import kotlin.text.StringsKt;
import text.StringUtils2;
public final class ModifyMerchantRateActivity extends UenBaseActivity implements IMerchantRateView {

    /**
     * Null until setupAgentWeb creates it, so the click handler checks for null before sending a
     * request.
     */
    public IMerchantRatePresenter presenter;

    public String merchantId;
    /**
     * Default used when the launching intent carries no "userType" extra. The click handler sets
     * it to null for good when the user-type feature flag is off.
     */
    public String userType = "02";
    public String merchantName;

    /**
     * Bounds for the two per-transaction withdrawal fees, kept as strings and parsed at validation
     * time. Until showTerminalRateRange replaces them, each range is [0, 0], so only 0 passes
     * validation.
     */
    public String youXuanFeeLow = "0";
    public String youXuanFeeHigh = "0";
    public String cardT0FeeLow = "0";
    public String cardT0FeeHigh = "0";

    /**
     * Created lazily by _$_Cache and never cleared, so it holds every view fetched for the life of
     * the activity.
     */
    public HashMap<Integer, View> viewCache;


    @SuppressLint("SetTextI18n")
    @Override
    public void showTerminalRateRange(TerminalRateRangeResponse res) {
        // A null response or null fee list leaves the range labels and stored bounds unchanged.
        if (res == null) {
            return;
        }

        final List<TerminalRate> feeList = res.getFeeList();
        if (feeList == null) {
            return;
        }

        for (final TerminalRate temp : feeList) {
            final String feeType = temp.getTradeType();
            if (feeType == null) {
                continue;
            }

            // Trade types 10 and 30 show a percentage rate range and a per-transaction fee range,
            // and also store the fee bounds used for validation. Type 20 shows debit and credit
            // percentage ranges only. Any other type is ignored, and a later entry of the same
            // type overwrites an earlier one.
            switch (feeType) {
                case "10":
                    this.youXuanFeeLow = temp.getDebitCardWithdrawFeeLow();
                    this.youXuanFeeHigh = temp.getDebitCardWithdrawFeeHigh();

                    TextView tvMerYouXuanPayInterval = (TextView) _$_Cache(ViewIds.tvMerYouXuanPayInterval);
                    // Percentage ranges get a % sign on both ends, e.g. low "0.50" and high "0.60"
                    // give "[0.50%~0.60%]". The single-fee range below has no sign, e.g. "[1~3]".
                    tvMerYouXuanPayInterval.setText("[" +
                            temp.getCreditCardFeeLow() + "%~" +
                            temp.getCreditCardFeeHigh() + "%]");
                    TextView tvMerYouXuanPaySingleInterval = (TextView) _$_Cache(ViewIds.tvMerYouXuanPaySingleInterval);
                    tvMerYouXuanPaySingleInterval.setText("[" +
                            temp.getDebitCardWithdrawFeeLow() + "~" +
                            temp.getDebitCardWithdrawFeeHigh() + "]");
                    break;
                case "20":
                    TextView tvDebitCardOneInterval = (TextView) _$_Cache(ViewIds.tvDebitCardOneInterval);
                    tvDebitCardOneInterval.setText("[" +
                            temp.getDebitCardFeeLow() + "%~" +
                            temp.getDebitCardFeeHigh() + "%]");
                    TextView tvCreditCardOneInterval = (TextView) _$_Cache(ViewIds.tvCreditCardOneInterval);
                    tvCreditCardOneInterval.setText("[" +
                            temp.getCreditCardFeeLow() + "%~" +
                            temp.getCreditCardFeeHigh() + "%]");
                    break;
                case "30":
                    this.cardT0FeeLow = temp.getDebitCardWithdrawFeeLow();
                    this.cardT0FeeHigh = temp.getDebitCardWithdrawFeeHigh();

                    TextView tvCardZeroInterval = (TextView) _$_Cache(ViewIds.tvCardZeroInterval);
                    tvCardZeroInterval.setText("[" +
                            temp.getCreditCardFeeLow() + "%~" +
                            temp.getCreditCardFeeHigh() + "%]");
                    TextView tvCardSingleZeroInterval = (TextView) _$_Cache(ViewIds.tvCardSingleZeroInterval);
                    tvCardSingleZeroInterval.setText("[" +
                            temp.getDebitCardWithdrawFeeLow() + "~" +
                            temp.getDebitCardWithdrawFeeHigh() + "]");
                    break;
                default:
                    break;
            }
        }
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
    public void showMerchantsRate(MerchantsRateResponse res) {
        if (res == null) {
            return;
        }

        final List<MerchantsRateInfo> feeList = res.getFeeList();
        if (feeList == null) {
            return;
        }

        // Each entry sets the rate row's visibility again, so the last entry in the list decides
        // it. This includes entries with a null trade type, because the check comes before the
        // continue.
        for (final MerchantsRateInfo temp : feeList) {
            if (temp.getMercCreditCardRate() == null || temp.getMercCreditCardRate().length() == 0) {
                LinearLayout linRate = (LinearLayout) _$_Cache(ViewIds.linRate);
                ViewExtKt.hide(linRate);
                TextView tvRate = (TextView) _$_Cache(ViewIds.tvRate);
                ViewExtKt.hide(tvRate);
            } else {
                LinearLayout linRate = (LinearLayout) _$_Cache(ViewIds.linRate);
                ViewExtKt.show(linRate);
                TextView tvRate = (TextView) _$_Cache(ViewIds.tvRate);
                ViewExtKt.show(tvRate);
            }
            final String feeType = temp.getTradeType();
            if (feeType == null) {
                continue;
            }

            // Types 10, 20 and 30 fill editable fields. Types 33, 40, 50 and 90 fill read-only
            // labels with a % appended, and 40 and 50 share one label, so whichever comes later in
            // the list wins.
            switch (feeType) {
                case "10":
                    EditText etMerYouXuanPay = (EditText) _$_Cache(ViewIds.etMerYouXuanPay);
                    etMerYouXuanPay.setText(temp.getMercCreditCardRate());
                    // Moves the cursor to the end of the filled text, or to 0 when the rate is
                    // null and the field is left empty.
                    etMerYouXuanPay.setSelection(temp.getMercCreditCardRate() == null ? 0 : temp.getMercCreditCardRate().length());

                    EditText etYouXuanPaySingleZero = (EditText) _$_Cache(ViewIds.etYouXuanPaySingleZero);
                    etYouXuanPaySingleZero.setText(temp.getSingleT0Cost());
                    break;
                case "20":
                    EditText etDebitCardOne = (EditText) _$_Cache(ViewIds.etDebitCardOne);
                    etDebitCardOne.setText(temp.getMercDebitCardRate());
                    etDebitCardOne.setSelection(temp.getMercDebitCardRate() == null ? 0 : temp.getMercDebitCardRate().length());

                    EditText etCreditCardOne = (EditText) _$_Cache(ViewIds.etCreditCardOne);
                    etCreditCardOne.setText(temp.getMercCreditCardRate());
                    etCreditCardOne.setSelection(temp.getMercCreditCardRate() == null ? 0 : temp.getMercCreditCardRate().length());
                    break;
                case "30":
                    EditText etCardPay = (EditText) _$_Cache(ViewIds.etCardPay);
                    etCardPay.setText(temp.getMercCreditCardRate());
                    etCardPay.setSelection(temp.getMercCreditCardRate() == null ? 0 : temp.getMercCreditCardRate().length());

                    EditText etCardSingleZero = (EditText) _$_Cache(ViewIds.etCardSingleZero);
                    etCardSingleZero.setText(temp.getSingleT0Cost());
                    break;
                case "33":
                    TextView tvCardPay = (TextView) _$_Cache(ViewIds.tvCardPay);
                    tvCardPay.setText(temp.getMercCreditCardRate() + "%");
                    break;
                case "40":
                case "50":
                    TextView tvWeChatOrAliPay = (TextView) _$_Cache(ViewIds.tvWeChatOrAliPay);
                    tvWeChatOrAliPay.setText(temp.getMercCreditCardRate() + "%");

                    break;
                case "90":
                    TextView tvModifyUnionPay = (TextView) _$_Cache(ViewIds.tvModifyUnionPay);
                    tvModifyUnionPay.setText(temp.getMercCreditCardRate() + "%");
                    break;
                default: break;
            }
        }
    }

    @Override
    public void showMessage(String message) {
        // Null messages are dropped silently, with no toast.
        if (message == null) {
            return;
        }
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public void onModifySuccess() {
        showMessage("修改成功");
        // The result is set before finish so the launching screen receives RESULT_OK.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void readIntentExtras() {
        Intent intent = getIntent();
        // With no intent at all, merchantId and merchantName stay null. A present intent with
        // missing extras gives "" for both and "02" for userType.
        if (intent != null) {
            String id = intent.getStringExtra("id");
            merchantId = id == null ? "" : id;
            String name = intent.getStringExtra("name");
            merchantName = name == null ? "" : name;
            String type = intent.getStringExtra("userType");
            userType = type == null ? "02" : type;
        }
    }

    @Override
    public void initViews() {
        TextView tvRight = (TextView) _$_Cache(ViewIds.tvRight);
        // If the layout has no right title view, no submit handler is attached and the screen
        // cannot send changes.
        if (tvRight == null) {
            return;
        }
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String yxF = null;
                // The preferred-pay rate is read only when hasYxf holds. Otherwise yxF stays null
                // and is sent as null.
                if (CommonExtKt.hasYxf(ModifyMerchantRateActivity.this)) {
                    EditText etMerYouXuanPay = (EditText) _$_Cache(ViewIds.etMerYouXuanPay);
                    yxF = StringUtils2.trim(etMerYouXuanPay.getText()).toString();
                }
                EditText etYouXuanPaySingleZero = (EditText) _$_Cache(ViewIds.etYouXuanPaySingleZero);
                String t0yxF = StringUtils2.trim(etYouXuanPaySingleZero.getText()).toString();
                EditText etCardSingleZero = (EditText) _$_Cache(ViewIds.etCardSingleZero);
                String cardSingleZero = null;
                if (etCardSingleZero != null) {
                    cardSingleZero = StringUtils2.trim(etCardSingleZero.getText()).toString();
                }
                // The withdrawal fees are checked against their ranges before the empty-field
                // check. An empty fee text fails toBigDecimalOrNull and so reports the
                // fee-specific error, not "请输入费率". The card T0 fee is checked only when the device
                // type is "01".
                if (CommonExtKt.needConfigTakeCashFee(ModifyMerchantRateActivity.this)) {
                    // validate YouXuanFee
                    if (!isValidYouXuanFee(t0yxF)) {
                        showMessage("优选付单笔提现费输入有误");
                        return;
                    }

                    // validate CardT0Fee
                    if ("01".equals(AppConfig.INSTANCE.getDeviceType()) && !isValidCardT0Fee(cardSingleZero)) {
                        showMessage("刷卡T0单笔提现费输入有误");
                        return;
                    }
                }
                EditText etCardPay = (EditText) _$_Cache(ViewIds.etCardPay);
                String cardPay = null;
                if (etCardPay != null) {
                    cardPay = StringUtils2.trim(etCardPay.getText()).toString();
                }
                EditText etDebitCardOne = (EditText) _$_Cache(ViewIds.etDebitCardOne);
                String debitCardOne = StringUtils2.trim(etDebitCardOne.getText()).toString();
                EditText etCreditCardOne = (EditText) _$_Cache(ViewIds.etCreditCardOne);
                String creditCardOne = StringUtils2.trim(etCreditCardOne.getText()).toString();
                if (CommonExtKt.hasYxf(ModifyMerchantRateActivity.this) && EmptyChecker.isAnyEmpty(yxF)) {
                    showMessage("请输入费率");
                    return;
                }
                // cardPay is null when its view is missing, which EmptyChecker is relied on to
                // treat as empty and so stop the submit.
                if (EmptyChecker.isAnyEmpty(cardPay, debitCardOne, creditCardOne)) {
                    showMessage("请输入费率");
                    return;
                }
                if (!FeatureFlags.isUserTypeEnabled()) {
                    userType = null;
                }
                // The request needs the logged-in user's org id. If the cached user info, its
                // result or the org id is null, the tap does nothing and shows no message.
                CommonResponse<UserInfo> userInfo = UserCache.INSTANCE.getUserInfo();
                if (userInfo != null) {
                    UserInfo result = userInfo.getResult();
                    if (result != null) {
                        String orgId = result.getOrgId();
                        if (orgId != null) {
                            // cardPay and yxF each fill two consecutive argument positions, and
                            // the eighth position is passed as null.
                            MerchantFeeModifyRequest request = new MerchantFeeModifyRequest(
                                    orgId,
                                    merchantId,
                                    userType,
                                    cardPay,
                                    cardPay,
                                    yxF,
                                    yxF,
                                    null,
                                    creditCardOne,
                                    debitCardOne,
                                    cardSingleZero,
                                    t0yxF
                            );
                            if (presenter != null) {
                                presenter.modifyMerchantFee(request);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void setupAgentWeb() {
        TextView tvCenter = (TextView) _$_Cache(ViewIds.tvCenter);
        // Uses merchantName, which readIntentExtras sets, so intent extras must be read before
        // this runs.
        tvCenter.setText("修改商户费率");
        TextView tvRight = (TextView) _$_Cache(ViewIds.tvRight);
        tvRight.setText("确认" + "  ");
        tvRight.setTextColor(CommonExtKt.takeColor(this, R.color.colorAccent));
        TextView tvShopName = (TextView) _$_Cache(ViewIds.tvShopName);
        tvShopName.setText(merchantName);

        UserCache userCache = UserCache.INSTANCE;
        CommonResponse<UserInfo> userInfo = userCache.getUserInfo();
        if (userInfo != null) {
            UserInfo result = userInfo.getResult();
            if (result != null) {
                String odName = result.getOdName();
                if (odName != null && odName.equals("sxzfzgbp")) {
                }
            }
        }
        // The same activity is passed as both constructor arguments.
        presenter = new MerchantRatePresenter(this, this);
        // Rates are queried only when there is a merchant id. An empty id from a missing extra
        // still goes through.
        if (merchantId != null) {
            presenter.queryMerchantsRate(new CommonShopIdReq(merchantId));
        }

        CommonResponse<UserInfo> rangeUserInfo = userCache.getUserInfo();
        if (rangeUserInfo != null) {
            UserInfo result = rangeUserInfo.getResult();
            if (result != null) {
                String orgId = result.getOrgId();
                if (orgId != null && presenter != null) {
                    // The range query needs the cached org id and passes merchantId even when it
                    // is null.
                    presenter.queryTerminalRateRange(new MerchantRateRangeRequest(merchantId, orgId, null));
                }
            }
        }

        // llHand4 visibility depends on the app's own odName resource and, for the first group of
        // app names, also on the logged-in user's odName. For any app name not listed, and for the
        // first group when user info or odName is missing, the layout's own visibility is kept.
        String appOdName = getString(R.string.odName);
        LinearLayout llHand4 = (LinearLayout) _$_Cache(ViewIds.llHand4);
        if (appOdName.equals("sxzs") || appOdName.equals("sxzse") || appOdName.equals("sxzsjg") || appOdName.equals("sxzszyb")) {
            CommonResponse<UserInfo> odUserInfo = userCache.getUserInfo();
            if (odUserInfo != null) {
                UserInfo result = odUserInfo.getResult();
                if (result != null) {
                    String odName = result.getOdName();
                    if (odName != null) {
                        if (odName.equals("sxzf") || odName.equals("sxzfzgbp") || odName.equals("sxzfsktp") || odName.equals("sxzfhfp")) {
                            if (llHand4 != null) {
                                ViewExtKt.show(llHand4);
                            }
                        } else {
                            if (llHand4 != null) {
                                ViewExtKt.hide(llHand4);
                            }
                        }
                    }
                }
            }
        } else if (appOdName.equals("dgj")) {
            if (llHand4 != null) {
                ViewExtKt.hide(llHand4);
            }
        } else if (appOdName.equals("jzs")) { // 显示
            if (llHand4 != null) {
                ViewExtKt.show(llHand4);
            }
        }

        // When take-cash fees need no configuration, the two per-transaction fee fields only get
        // the disabled background colour here. Otherwise they are enabled and their range labels
        // are shown, so users can see the bounds the click handler enforces.
        if (!CommonExtKt.needConfigTakeCashFee(this)) {
            ((EditText) _$_Cache(ViewIds.etYouXuanPaySingleZero)).setBackgroundColor(CommonExtKt.takeColor(this, R.color.colorButtonDisable));
            ((EditText) _$_Cache(ViewIds.etCardSingleZero)).setBackgroundColor(CommonExtKt.takeColor(this, R.color.colorButtonDisable));
        } else {
            EditText etYouXuanPaySingleZero = (EditText) _$_Cache(ViewIds.etYouXuanPaySingleZero);
            etYouXuanPaySingleZero.setEnabled(true);
            ViewExtKt.show(_$_Cache(ViewIds.tvMerYouXuanPaySingleInterval));

            EditText etCardSingleZero = (EditText) _$_Cache(ViewIds.etCardSingleZero);
            etCardSingleZero.setEnabled(true);
            ViewExtKt.show(_$_Cache(ViewIds.tvCardSingleZeroInterval));
        }
    }

    /**
     * Inclusive range check against cardT0FeeLow and cardT0FeeHigh. With bounds "1" and "3", input
     * "2.5" passes and "3.01" fails. Null or non-numeric input returns false.
     */
    public final boolean isValidCardT0Fee(String cardT0Fee) {
        if (cardT0Fee == null) {
            return false;
        }
        BigDecimal value = StringsKt.toBigDecimalOrNull(cardT0Fee);
        if (value == null) {
            return false;
        }
        return value.compareTo(cardT0FeeLow != null ? StringsKt.toBigDecimalOrNull(cardT0FeeLow) : null) >= 0
                && value.compareTo(cardT0FeeHigh != null ? StringsKt.toBigDecimalOrNull(cardT0FeeHigh) : null) <= 0;
    }

    /**
     * Lower bound inclusive. The upper bound applies only when youXuanFeeHigh parses to a number.
     * With low "0" and high "5", input "5" passes and "5.1" fails. If the high value is not
     * numeric, any value at or above the low bound passes.
     */
    public final boolean isValidYouXuanFee(String youXuanFee) {
        if (youXuanFee == null) {
            return false;
        }
        BigDecimal value = StringsKt.toBigDecimalOrNull(youXuanFee);
        if (value == null) {
            return false;
        }
        if (value.compareTo(youXuanFeeLow != null ? StringsKt.toBigDecimalOrNull(youXuanFeeLow) : null) < 0) {
            return false;
        }
        BigDecimal high = youXuanFeeHigh != null ? StringsKt.toBigDecimalOrNull(youXuanFeeHigh) : null;
        return high == null || value.compareTo(high) <= 0;
    }

    @Override
    public int getLayoutId() {
        // Layout resource that holds every view id looked up through _$_Cache.
        return R.layout.activity_modify_merchant_rate;
    }

    // Looks up a view by id once and keeps it for later calls
    public View _$_Cache(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A missing view is stored as null, which get cannot tell apart from a missing key, so
        // findViewById runs again on each call for that id.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
