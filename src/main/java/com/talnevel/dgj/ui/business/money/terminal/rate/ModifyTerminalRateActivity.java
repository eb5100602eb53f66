/*
 * Drives a screen for changing the fee rates of one or more selected terminals. setupAgentWeb sets
 * up the toolbar and presenter and reads the terminal list from the launching intent, then asks
 * the presenter for the allowed rate ranges. Choosing terminals again goes through
 * TerminalSelectActivity and back into onActivityResult, which repeats that query.
 * onRateRangeLoaded stores the returned bounds in the BigDecimal fields and pre-fills the inputs.
 * The toolbar's right button checks every input against those bounds, in a fixed order that stops
 * at the first failure, before it sends a ModifyTerminalRateRequest. onModifySuccess closes the
 * screen with RESULT_OK.
 */
package com.talnevel.dgj.ui.business.money.terminal.rate;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.session.UserCache;
import app.ui.attrs.ViewIds;
import app.ui.helpers.CommonExtKt;
import app.ui.helpers.ViewExtKt;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.MerchantRateRangeRequest;
import com.talnevel.dgj.entity.request.ModifyTerminalRateRequest;
import com.talnevel.dgj.entity.request.UserInfo;
import com.talnevel.dgj.entity.response.TerminalRate;
import com.talnevel.dgj.entity.response.TerminalRateRangeResponse;
import com.talnevel.dgj.entity.response.TerminalsInOrgResponse;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.ui.business.money.terminal.transfer.TerminalSelectActivity;
import com.talnevel.sxzfzs.R;

import contract.TerminalRatePresenter;
import contract.TerminalRatePresenterImpl;
import contract.TerminalRateView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;
import org.jetbrains.anko.internals.AnkoInternals;


/**
 * The presenter calls back into this activity through TerminalRateView. The anonymous click
 * listeners read its fields through the static $p accessors at the end of the class.
 */
public final class ModifyTerminalRateActivity extends UenBaseActivity implements TerminalRateView {
    /**
     * Set to true only at the end of setupAgentWeb, when the cached user's odName is "sxzfsktp".
     * While it is true, the submit handler skips both yx checks and sends null in every yx slot of
     * the request.
     */
    public boolean bypassLimits;
    /**
     * Comes from the "deviceType" intent extra. When it equals "01", submitting needs the T0
     * credit bounds as well as the T1 bounds.
     */
    public String deviceType;
    /**
     * Replaced each time an intent is read; its device numbers are copied into devNos.
     */
    public List<TerminalsInOrgResponse> terminalList;
    /**
     * Created in setupAgentWeb before any range query is made. Callers check it for null, so an
     * earlier call does nothing rather than fail.
     */
    public TerminalRatePresenter presenter;
    /**
     * Lower bound for the yx rate, filled from trade type "10". It stays null until a range
     * response supplies it, and a null bound blocks submitting when hasYxf is true.
     */
    public BigDecimal yxCreditFeeLow;
    public BigDecimal yxCreditFeeHigh;
    public BigDecimal yxSingleFeeLow;
    public BigDecimal yxSingleFeeHigh;
    /**
     * T0 bounds come from trade type "30". When they are null, the submit handler treats the T0
     * rate as unbounded on that side.
     */
    public BigDecimal t0CreditFeeLow;
    public BigDecimal t0CreditFeeHigh;
    public BigDecimal t0SingleFeeLow;
    public BigDecimal t0SingleFeeHigh;
    /**
     * T1 bounds come from trade type "20". All four must be non-null before submitting, whatever
     * the device type.
     */
    public BigDecimal t1CreditFeeLow;
    public BigDecimal t1CreditFeeHigh;
    public BigDecimal t1DebitFeeLow;
    public BigDecimal t1DebitFeeHigh;
    /**
     * Map from view id to view. findViewCached creates it on first use.
     */
    public HashMap viewCache;
    /**
     * The device numbers that are sent in both the range query and the modify request. The list is
     * final and is cleared and refilled, never replaced, so references taken earlier still see the
     * current selection.
     */
    public final ArrayList<String> devNos = new ArrayList<>();

    static {
        // Builds one Companion when the class loads and does not keep it.
        new Companion(null);
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * The marker argument is ignored; this constructor only delegates to the no-argument one.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Does nothing. The intent extras are read in setupAgentWeb and onActivityResult instead.
     */
    public void readIntentExtras() {
    }

    /**
     * Looks a view up once by id and returns the cached view after that. For example, the first
     * call for etT0Rate calls findViewById and stores the result, and later calls return it from
     * the map.
     */
    public View findViewCached(int i2) {
        // The map is created lazily, so it costs nothing until the first lookup.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i2));
        if (view != null) {
            return view;
        }
        // A null result is stored as well. Because get then returns null, a missing id is looked
        // up again on every call.
        View findViewById = findViewById(i2);
        this.viewCache.put(Integer.valueOf(i2), findViewById);
        return findViewById;
    }

    /**
     * Returns true only when the text parses as a number that lies inside the inclusive yx
     * single-fee bounds. Null text, text that does not parse, or a missing bound gives false.
     */
    public final boolean isYxSingleFeeInRange(String str) {
        if (str == null) {
            return false;
        }
        BigDecimal bigDecimal = StringsKt.toBigDecimalOrNull(str);
        if (bigDecimal == null) {
            return false;
        }
        // Both bounds are filled from trade type "10". Until such a response arrives, every value
        // is rejected.
        if (this.yxSingleFeeLow == null || this.yxSingleFeeHigh == null) {
            return false;
        }
        // Both ends are inclusive. With bounds 1 and 3, "3" passes and "3.01" fails.
        return bigDecimal.compareTo(this.yxSingleFeeLow) >= 0 && bigDecimal.compareTo(this.yxSingleFeeHigh) <= 0;
    }

    /**
     * Checks the text against the inclusive T0 single-fee bounds from trade type "30". Null text
     * or text that does not parse returns false.
     */
    public final boolean isT0SingleFeeInRange(String str) {
        if (str == null) {
            return false;
        }
        BigDecimal bigDecimal = StringsKt.toBigDecimalOrNull(str);
        if (bigDecimal == null) {
            return false;
        }
        // For example, with bounds 2 and 5, "2" passes and "5.5" fails.
        return bigDecimal.compareTo(this.t0SingleFeeLow) >= 0 && bigDecimal.compareTo(this.t0SingleFeeHigh) <= 0;
    }

    public int getLayoutId() {
        return R.layout.activity_terminal_modify_rate;
    }

    @Override
    public void showProgress() {
        UenBaseActivity.showLoadingDefault(this, null, 1, null);
    }

    @Override
    public void reloadData() {
        // Only dismisses the loading indicator that showProgress put up.
        dismissLoading();
    }

    @Override
    public void showToast(String str) {
        // A null message is dropped without showing anything.
        if (str != null) {
            Toast makeText = Toast.makeText(this, str, Toast.LENGTH_SHORT);
            makeText.show();
        }
    }

    @Override
    public void initViews() {
        ((TextView) findViewCached(ViewIds.tvRight)).setOnClickListener(new View.OnClickListener() {
            // Validates the form in a fixed order and either shows the first failing message or
            // sends one modify request. The order is: bounds loaded, terminals chosen, yx rate and
            // yx single fee, all rates present, T0 rate, T1 credit, T0 single fee, T1 debit.
            @Override
            public final void onClick(View view) {
                // type "01" terminals also need the T0 ranges
                if ("01".equals(ModifyTerminalRateActivity.getDeviceType$p(ModifyTerminalRateActivity.this))) {
                    // Every one of these bounds must have come from the range response. Any null
                    // stops the submit with the "not configured" toast, before any input is read.
                    if (ModifyTerminalRateActivity.getT0CreditFeeLow$p(ModifyTerminalRateActivity.this) == null
                            || ModifyTerminalRateActivity.getT0CreditFeeHigh$p(ModifyTerminalRateActivity.this) == null
                            || ModifyTerminalRateActivity.getT1DebitFeeLow$p(ModifyTerminalRateActivity.this) == null
                            || ModifyTerminalRateActivity.getT1DebitFeeHigh$p(ModifyTerminalRateActivity.this) == null
                            || ModifyTerminalRateActivity.getT1CreditFeeLow$p(ModifyTerminalRateActivity.this) == null
                            || ModifyTerminalRateActivity.getT1CreditFeeHigh$p(ModifyTerminalRateActivity.this) == null) {
                        ModifyTerminalRateActivity.this.showToast("暂未被配置费率");
                        return;
                    }
                } else if (ModifyTerminalRateActivity.getT1DebitFeeLow$p(ModifyTerminalRateActivity.this) == null
                        || ModifyTerminalRateActivity.getT1DebitFeeHigh$p(ModifyTerminalRateActivity.this) == null
                        || ModifyTerminalRateActivity.getT1CreditFeeLow$p(ModifyTerminalRateActivity.this) == null
                        || ModifyTerminalRateActivity.getT1CreditFeeHigh$p(ModifyTerminalRateActivity.this) == null) {
                    ModifyTerminalRateActivity.this.showToast("暂未被配置费率");
                    return;
                }
                // When hasYxf is true, the yx credit bounds are required as well.
                if (CommonExtKt.hasYxf(ModifyTerminalRateActivity.this)
                        && (ModifyTerminalRateActivity.getYxCreditFeeLow$p(ModifyTerminalRateActivity.this) == null
                        || ModifyTerminalRateActivity.getYxCreditFeeHigh$p(ModifyTerminalRateActivity.this) == null)) {
                    ModifyTerminalRateActivity.this.showToast("暂未被配置费率");
                    return;
                }
                // devNos is empty until the intent or TerminalSelectActivity supplies at least one
                // terminal.
                if (ModifyTerminalRateActivity.getDevNos$p(ModifyTerminalRateActivity.this).isEmpty()) {
                    ModifyTerminalRateActivity.this.showToast("请选择要修改的机具");
                    return;
                }
                EditText yxRateInput = (EditText) ModifyTerminalRateActivity.this.findViewCached(ViewIds.etYXRate);
                // Each input is trimmed and has its inner spaces removed before it is parsed. For
                // example, " 0.5 5 " becomes "0.55". Text that does not parse gives null, which
                // leads to the "please enter" toast further down.
                BigDecimal yxRate = StringsKt.toBigDecimalOrNull(
                        StringsKt.replace(StringsKt.trim(yxRateInput.getText()).toString(), " ", "", false));
                EditText yxSingleFeeInput = (EditText) ModifyTerminalRateActivity.this.findViewCached(ViewIds.etYXTakeCashServiceFee);
                String yxSingleFee = StringsKt.replace(StringsKt.trim(yxSingleFeeInput.getText()).toString(), " ", "", false);
                EditText t0RateInput = (EditText) ModifyTerminalRateActivity.this.findViewCached(ViewIds.etT0Rate);
                BigDecimal t0Rate = StringsKt.toBigDecimalOrNull(
                        StringsKt.replace(StringsKt.trim(t0RateInput.getText()).toString(), " ", "", false));
                // This reads the same field again, this time as text. That text is what goes into
                // the request.
                EditText t0RateInput2 = (EditText) ModifyTerminalRateActivity.this.findViewCached(ViewIds.etT0Rate);
                String t0RateText;
                if (t0RateInput2 != null) {
                    t0RateText = StringsKt.replace(StringsKt.trim(t0RateInput2.getText()).toString(), " ", "", false);
                } else {
                    t0RateText = null;
                }
                EditText t0SingleFeeInput = (EditText) ModifyTerminalRateActivity.this.findViewCached(ViewIds.etSingeTakeCashServiceFee);
                String t0SingleFee;
                if (t0SingleFeeInput != null) {
                    t0SingleFee = StringsKt.replace(StringsKt.trim(t0SingleFeeInput.getText()).toString(), " ", "", false);
                } else {
                    t0SingleFee = null;
                }
                EditText t1DebitInput = (EditText) ModifyTerminalRateActivity.this.findViewCached(ViewIds.etT1Debit);
                BigDecimal t1DebitRate = StringsKt.toBigDecimalOrNull(
                        StringsKt.replace(StringsKt.trim(t1DebitInput.getText()).toString(), " ", "", false));
                EditText t1CreditInput = (EditText) ModifyTerminalRateActivity.this.findViewCached(ViewIds.etT1Credit);
                BigDecimal t1CreditRate = StringsKt.toBigDecimalOrNull(
                        StringsKt.replace(StringsKt.trim(t1CreditInput.getText()).toString(), " ", "", false));
                // A yx rate below the low bound or above the high bound is rejected.
                // BigDecimal.compareTo returns exactly -1, 0 or 1. A null yxRate passes here but
                // is caught by the presence check below.
                if (CommonExtKt.hasYxf(ModifyTerminalRateActivity.this) && (yxRate != null
                        && yxRate.compareTo(ModifyTerminalRateActivity.getYxCreditFeeLow$p(ModifyTerminalRateActivity.this)) == -1
                        || yxRate != null
                        && yxRate.compareTo(ModifyTerminalRateActivity.getYxCreditFeeHigh$p(ModifyTerminalRateActivity.this)) == 1)
                        && !ModifyTerminalRateActivity.isBypassLimits$p(ModifyTerminalRateActivity.this)) {
                    ModifyTerminalRateActivity.this.showToast("优选付费率超出区间限制");
                    return;
                }
                // Uses isYxSingleFeeInRange, so an empty or non-numeric yx single fee is rejected
                // too, unless bypassLimits is set.
                if (CommonExtKt.hasYxf(ModifyTerminalRateActivity.this)
                        && !ModifyTerminalRateActivity.isValidYxSingleFee$p(ModifyTerminalRateActivity.this, yxSingleFee)
                        && !ModifyTerminalRateActivity.isBypassLimits$p(ModifyTerminalRateActivity.this)) {
                    ModifyTerminalRateActivity.this.showToast("优选付单笔提现手续费有误");
                    return;
                }
                // The T0, T1 debit and T1 credit rates must all parse. The yx rate must also parse
                // when hasYxf is true. If any is missing, control falls through to the toast at
                // the end.
                if (t0Rate != null && t1DebitRate != null && t1CreditRate != null
                        && (!CommonExtKt.hasYxf(ModifyTerminalRateActivity.this) || yxRate != null)) {
                    // A null T0 bound counts as no limit on that side. For example, with low 0.50
                    // and a null high, 9.99 passes and 0.49 fails.
                    if ((ModifyTerminalRateActivity.getT0CreditFeeLow$p(ModifyTerminalRateActivity.this) == null
                            || t0Rate.compareTo(ModifyTerminalRateActivity.getT0CreditFeeLow$p(ModifyTerminalRateActivity.this)) != -1)
                            && (ModifyTerminalRateActivity.getT0CreditFeeHigh$p(ModifyTerminalRateActivity.this) == null
                            || t0Rate.compareTo(ModifyTerminalRateActivity.getT0CreditFeeHigh$p(ModifyTerminalRateActivity.this)) != 1)) {
                        // The T1 credit rate must lie inside both bounds, inclusive. Both bounds
                        // were already checked for non-null at the top.
                        if (t1CreditRate.compareTo(ModifyTerminalRateActivity.getT1CreditFeeLow$p(ModifyTerminalRateActivity.this)) != -1
                                && t1CreditRate.compareTo(ModifyTerminalRateActivity.getT1CreditFeeHigh$p(ModifyTerminalRateActivity.this))
                                != 1) {
                            // The T0 single fee is only checked when needConfigTakeCashFee is
                            // true, whatever bypassLimits is.
                            if (CommonExtKt.needConfigTakeCashFee(ModifyTerminalRateActivity.this)
                                    && !ModifyTerminalRateActivity.isValidT0SingleFee$p(ModifyTerminalRateActivity.this, t0SingleFee)) {
                                ModifyTerminalRateActivity.this.showToast("刷卡T0单笔提现手续费有误");
                                return;
                            }
                            // The T1 debit rate is the last check. The other rates have already
                            // passed by the time this one is compared.
                            if (t1DebitRate.compareTo(ModifyTerminalRateActivity.getT1DebitFeeLow$p(ModifyTerminalRateActivity.this)) != -1
                                    && t1DebitRate.compareTo(ModifyTerminalRateActivity.getT1DebitFeeHigh$p(ModifyTerminalRateActivity.this))
                                    != 1) {
                                // The yx rate text is read only when hasYxf is true, and is null
                                // otherwise.
                                String yxRateText;
                                if (CommonExtKt.hasYxf(ModifyTerminalRateActivity.this)) {
                                    EditText yxRateInput2 = (EditText) ModifyTerminalRateActivity.this.findViewCached(ViewIds.etYXRate);
                                    yxRateText = StringsKt.replace(StringsKt.trim(yxRateInput2.getText()).toString(), " ", "", false);
                                } else {
                                    yxRateText = null;
                                }
                                // Both branches need a cached user with an org id. Without one,
                                // the click ends silently and no request is sent.
                                if (ModifyTerminalRateActivity.isBypassLimits$p(ModifyTerminalRateActivity.this)) {
                                    // the YX rates are not sent when the limits are bypassed
                                    CommonResponse<UserInfo> userInfo = UserCache.INSTANCE.getUserInfo();
                                    if (userInfo != null) {
                                        UserInfo result = userInfo.getResult();
                                        if (result != null) {
                                            String orgId = result.getOrgId();
                                            if (orgId != null) {
                                                ArrayList list = ModifyTerminalRateActivity.getDevNos$p(ModifyTerminalRateActivity.this);
                                                EditText creditInput = (EditText) ModifyTerminalRateActivity.this.findViewCached(ViewIds.etT1Credit);
                                                String t1CreditText = StringsKt.replace(StringsKt.trim(creditInput.getText()).toString(), " ", "", false);
                                                EditText debitInput = (EditText) ModifyTerminalRateActivity.this.findViewCached(ViewIds.etT1Debit);
                                                String t1DebitText = StringsKt.replace(StringsKt.trim(debitInput.getText()).toString(), " ", "", false);
                                                // The T0 text fills two adjacent arguments, and the
                                                // T1 values are the cleaned text of their fields.
                                                // The yx slots, including the yx single fee, are
                                                // null here.
                                                ModifyTerminalRateRequest request = new ModifyTerminalRateRequest(orgId,
                                                        list, null, null, t0RateText, t0RateText, t1CreditText, t1DebitText, null, t0SingleFee, null);
                                                TerminalRatePresenter presenter = ModifyTerminalRateActivity.getPresenter(ModifyTerminalRateActivity.this);
                                                if (presenter != null) {
                                                    presenter.modifyTerminalRate(request);
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // The normal path builds the same request but adds the yx rate
                                    // text, twice, and the yx single fee.
                                    CommonResponse<UserInfo> userInfo = UserCache.INSTANCE.getUserInfo();
                                    if (userInfo != null) {
                                        UserInfo result = userInfo.getResult();
                                        if (result != null) {
                                            String orgId = result.getOrgId();
                                            if (orgId != null) {
                                                ArrayList list = ModifyTerminalRateActivity.getDevNos$p(ModifyTerminalRateActivity.this);
                                                EditText creditInput = (EditText) ModifyTerminalRateActivity.this.findViewCached(ViewIds.etT1Credit);
                                                String t1CreditText = StringsKt.replace(StringsKt.trim(creditInput.getText()).toString(), " ", "", false);
                                                EditText debitInput = (EditText) ModifyTerminalRateActivity.this.findViewCached(ViewIds.etT1Debit);
                                                String t1DebitText = StringsKt.replace(StringsKt.trim(debitInput.getText()).toString(), " ", "", false);
                                                // When hasYxf is false, yxRateText is null, so the
                                                // request carries null in those two slots.
                                                ModifyTerminalRateRequest request = new ModifyTerminalRateRequest(orgId,
                                                        list, yxRateText, yxRateText, t0RateText, t0RateText, t1CreditText, t1DebitText, null, t0SingleFee, yxSingleFee);
                                                TerminalRatePresenter presenter = ModifyTerminalRateActivity.getPresenter(ModifyTerminalRateActivity.this);
                                                if (presenter != null) {
                                                    presenter.modifyTerminalRate(request);
                                                }
                                            }
                                        }
                                    }
                                }
                                // The request was handed to the presenter (or skipped when the
                                // user had no org id). The failure toasts below only apply when a
                                // range check failed.
                                return;
                            }
                            ModifyTerminalRateActivity.this.showToast("刷卡T1借记卡费率超出区间限制");
                            return;
                        }
                        ModifyTerminalRateActivity.this.showToast("刷卡T1贷记卡费率超出区间限制");
                        return;
                    }
                    ModifyTerminalRateActivity.this.showToast("刷卡T0费率超出区间限制");
                    return;
                }
                // Reached when one of the required rates is empty or does not parse.
                ModifyTerminalRateActivity.this.showToast("请输入费率");
            }
        });
        ((TextView) findViewCached(ViewIds.tvSelectTerminal)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The picker only opens when the cached user has an org id. The id goes to the
                // picker as "org_id".
                CommonResponse<UserInfo> userInfo = UserCache.INSTANCE.getUserInfo();
                if (userInfo != null) {
                    UserInfo result = userInfo.getResult();
                    if (result != null) {
                        String orgId = result.getOrgId();
                        if (orgId != null) {
                            // Request code 200 is the value onActivityResult checks. The extras
                            // ask the picker to list only unbound terminals and give it a title.
                            AnkoInternals.internalStartActivityForResult(ModifyTerminalRateActivity.this, TerminalSelectActivity.class, 200,
                                    new Pair[]{TuplesKt.to("org_id", orgId), TuplesKt.to("only_show_unbind", Boolean.TRUE),
                                    TuplesKt.to("title", "选择要修改费率的机具")});
                        }
                    }
                }
            }
        });
    }

    @Override
    public void setupAgentWeb() {
        // The toolbar's centre text becomes the screen title and its right button becomes the
        // submit action wired in initViews.
        TextView textView = (TextView) findViewCached(ViewIds.tvCenter);
        textView.setText("修改机具费率");
        TextView textView2 = (TextView) findViewCached(ViewIds.tvRight);
        textView2.setText("完成");
        ((TextView) findViewCached(ViewIds.tvRight)).setTextColor(CommonExtKt.takeColor(this, R.color.colorAccent));
        // Nothing in this block changes state.
        CommonResponse<UserInfo> userInfo = UserCache.INSTANCE.getUserInfo();
        if (userInfo != null) {
            UserInfo result = userInfo.getResult();
            if (result != null) {
                String odName = result.getOdName();
                if (odName != null) {
                    // the result of this comparison is not used
                    odName.equals("sxzfzgbp");
                }
            }
        }
        // The presenter has to exist before the range query further down, because that query is
        // skipped when the presenter is null.
        this.presenter = new TerminalRatePresenterImpl(this, this);
        // Which brand section shows depends first on the app's odName string resource. For the
        // four "sxzs" values, it then depends on the user's odName. For "dgj" the section is
        // hidden, for "jzs" it is shown, and any other value leaves it as it is.
        if (getString(R.string.odName).equals("sxzs") || getString(R.string.odName).equals("sxzse") || getString(R.string.odName).equals("sxzsjg")
                || getString(R.string.odName).equals("sxzszyb")) {
            CommonResponse<UserInfo> userInfo2 = UserCache.INSTANCE.getUserInfo();
            if (userInfo2 != null) {
                UserInfo result2 = userInfo2.getResult();
                if (result2 != null) {
                    String odName2 = result2.getOdName();
                    if (odName2 != null) {
                        // Users whose odName is one of these four values see the brand section;
                        // any other non-null odName hides it. A missing user or odName leaves it
                        // as laid out.
                        if (!odName2.equals("sxzf") && !odName2.equals("sxzfzgbp") && !odName2.equals("sxzfsktp")
                                && !odName2.equals("sxzfhfp")) {
                            LinearLayout linearLayout = (LinearLayout) findViewCached(ViewIds.linBrandSection);
                            if (linearLayout != null) {
                                ViewExtKt.hide(linearLayout);
                            }
                        } else {
                            LinearLayout linearLayout2 = (LinearLayout) findViewCached(ViewIds.linBrandSection);
                            if (linearLayout2 != null) {
                                ViewExtKt.show(linearLayout2);
                            }
                        }
                    }
                }
            }
        } else if (getString(R.string.odName).equals("dgj")) {
            LinearLayout linearLayout3 = (LinearLayout) findViewCached(ViewIds.linBrandSection);
            if (linearLayout3 != null) {
                ViewExtKt.hide(linearLayout3);
            }
        } else if (getString(R.string.odName).equals("jzs")) {
            LinearLayout linearLayout4 = (LinearLayout) findViewCached(ViewIds.linBrandSection);
            if (linearLayout4 != null) {
                ViewExtKt.show(linearLayout4);
            }
        }
        // When needConfigTakeCashFee is true, both single-fee inputs are enabled and their range
        // hints shown. Otherwise the inputs are only greyed by text colour.
        if (CommonExtKt.needConfigTakeCashFee(this)) {
            EditText editText = (EditText) findViewCached(ViewIds.etYXTakeCashServiceFee);
            editText.setEnabled(true);
            TextView textView3 = (TextView) findViewCached(ViewIds.tvRangeYXSingle);
            ViewExtKt.show(textView3);
            EditText editText2 = (EditText) findViewCached(ViewIds.etSingeTakeCashServiceFee);
            editText2.setEnabled(true);
            TextView textView4 = (TextView) findViewCached(ViewIds.tvRangeT0Single);
            ViewExtKt.show(textView4);
        } else {
            ((EditText) findViewCached(ViewIds.etYXTakeCashServiceFee)).setTextColor(CommonExtKt.takeColor(this, R.color.grayLightTextColor));
            ((EditText) findViewCached(ViewIds.etSingeTakeCashServiceFee)).setTextColor(CommonExtKt.takeColor(this, R.color.grayLightTextColor));
        }
        // These steps are the same as in onActivityResult, so the screen can open with terminals
        // already chosen.
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves terminalList null, which in turn leaves devNos empty.
            this.terminalList = intent.getParcelableArrayListExtra("terminal_list");
            this.deviceType = intent.getStringExtra("deviceType");
            RelativeLayout relativeLayout = (RelativeLayout) findViewCached(ViewIds.relLyoutT0);
            ViewExtKt.show(relativeLayout);
            LinearLayout linearLayout5 = (LinearLayout) findViewCached(ViewIds.linT0Card);
            ViewExtKt.show(linearLayout5);
            LinearLayout linearLayout6 = (LinearLayout) findViewCached(ViewIds.linT0Range);
            ViewExtKt.show(linearLayout6);
            // Clearing first means devNos holds only the current selection, never leftovers from a
            // previous one.
            this.devNos.clear();
            List<TerminalsInOrgResponse> list = this.terminalList;
            if (list != null) {
                for (TerminalsInOrgResponse terminal : list) {
                    this.devNos.add(terminal.getDevNo());
                }
            }
            // With no terminals, no query is sent and the range fields keep their values.
            if (!this.devNos.isEmpty()) {
                // With several terminals, the label shows the first number followed by "...". For
                // example, ["A1","B2"] shows "A1...". Both branches send the same query for every
                // number in devNos.
                if (this.devNos.size() > 1) {
                    TextView textView5 = (TextView) findViewCached(ViewIds.tvSelectTerminal);
                    textView5.setText(this.devNos.get(0) + "...");
                    CommonResponse<UserInfo> userInfo3 = UserCache.INSTANCE.getUserInfo();
                    if (userInfo3 != null) {
                        UserInfo result3 = userInfo3.getResult();
                        if (result3 != null) {
                            String orgId = result3.getOrgId();
                            if (orgId != null) {
                                TerminalRatePresenter presenter = this.presenter;
                                if (presenter != null) {
                                    presenter.queryRateRange(new MerchantRateRangeRequest(null, orgId, this.devNos));
                                }
                            }
                        }
                    }
                } else {
                    TextView textView6 = (TextView) findViewCached(ViewIds.tvSelectTerminal);
                    textView6.setText(String.valueOf(this.devNos.get(0)));
                    CommonResponse<UserInfo> userInfo4 = UserCache.INSTANCE.getUserInfo();
                    if (userInfo4 != null) {
                        UserInfo result4 = userInfo4.getResult();
                        if (result4 != null) {
                            String orgId2 = result4.getOrgId();
                            if (orgId2 != null) {
                                TerminalRatePresenter presenter = this.presenter;
                                if (presenter != null) {
                                    presenter.queryRateRange(new MerchantRateRangeRequest(null, orgId2, this.devNos));
                                }
                            }
                        }
                    }
                }
            }
        }
        // This runs after the range query has been sent, but bypassLimits is only read when
        // submitting, so the order does not matter.
        CommonResponse<UserInfo> userInfo5 = UserCache.INSTANCE.getUserInfo();
        if (userInfo5 != null) {
            UserInfo result5 = userInfo5.getResult();
            if (result5 != null) {
                String odName5 = result5.getOdName();
                if (odName5 != null && odName5.equals("sxzfsktp")) {
                    this.bypassLimits = true;
                }
            }
        }
    }

    @Override
    public void onModifySuccess() {
        // The toast uses the application context, so it can still show after finish closes this
        // activity.
        Application application = getApplication();
        Toast makeText = Toast.makeText(application, "修改成功", Toast.LENGTH_SHORT);
        makeText.show();
        // RESULT_OK tells the calling screen that the rates were changed.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onRateRangeLoaded(TerminalRateRangeResponse terminalRateRangeResponse) {
        TextView textView;
        if (terminalRateRangeResponse != null) {
            Iterable<TerminalRate> feeList = terminalRateRangeResponse.getFeeList();
            if (feeList == null) {
                return;
            }
            for (TerminalRate terminalRate : feeList) {
                // This runs for every entry, so the pay section's visibility ends up matching the
                // last entry in the list.
                if (terminalRate.getCreditCardFee() == null || terminalRate.getCreditCardFee().length() == 0) {
                    LinearLayout linearLayout = (LinearLayout) findViewCached(ViewIds.linPay);
                    ViewExtKt.hide(linearLayout);
                    TextView textView2 = (TextView) findViewCached(ViewIds.tvPhonePay);
                    ViewExtKt.hide(textView2);
                } else {
                    LinearLayout linearLayout2 = (LinearLayout) findViewCached(ViewIds.linPay);
                    ViewExtKt.show(linearLayout2);
                    TextView textView3 = (TextView) findViewCached(ViewIds.tvPhonePay);
                    ViewExtKt.show(textView3);
                }
                String tradeType = terminalRate.getTradeType();
                if (tradeType != null) {
                    // Switches on the String hash, and each case confirms the match with equals.
                    // For example, "10".hashCode() is 49*31+48 = 1567. A type that matches none of
                    // the cases is ignored.
                    switch (tradeType.hashCode()) {
                        case 1567:
                            if (tradeType.equals("10")) {
                                BigDecimal bigDecimal = null;
                                // A null bound string leaves the field null. A non-numeric one
                                // makes the BigDecimal constructor throw NumberFormatException.
                                this.yxCreditFeeLow = terminalRate.getCreditCardFeeLow() != null ? new BigDecimal(terminalRate.getCreditCardFeeLow()) : null;
                                this.yxCreditFeeHigh = terminalRate.getCreditCardFeeHigh() != null ? new BigDecimal(terminalRate.getCreditCardFeeHigh()) : null;
                                this.yxSingleFeeLow = terminalRate.getDebitCardWithdrawFeeLow() != null ? new BigDecimal(terminalRate.getDebitCardWithdrawFeeLow()) : null;
                                if (terminalRate.getDebitCardWithdrawFeeHigh() != null) {
                                    bigDecimal = new BigDecimal(terminalRate.getDebitCardWithdrawFeeHigh());
                                }
                                this.yxSingleFeeHigh = bigDecimal;
                                TextView textView4 = (TextView) findViewCached(ViewIds.tvRangeYX);
                                // Rate ranges are shown as percentages, for example low "0.50" and
                                // high "0.60" give "[0.50%~0.60%]". The single-fee range is shown
                                // without a percent sign.
                                textView4.setText("[" + terminalRate.getCreditCardFeeLow() + "%~" + terminalRate.getCreditCardFeeHigh() + "%]");
                                TextView textView5 = (TextView) findViewCached(ViewIds.tvRangeYXSingle);
                                textView5.setText("[" + terminalRate.getDebitCardWithdrawFeeLow() + "~" + terminalRate.getDebitCardWithdrawFeeHigh() + "]");
                                ((EditText) findViewCached(ViewIds.etYXTakeCashServiceFee)).setText(String.valueOf(terminalRate.getCreditCardWithdrawFee()));
                                ((EditText) findViewCached(ViewIds.etYXRate)).setText(terminalRate.getCreditCardFeeHigh());
                                // The input is pre-filled with the high bound and the cursor is
                                // put after it. A null high places the cursor at 0.
                                EditText editText = (EditText) findViewCached(ViewIds.etYXRate);
                                String creditCardFeeHigh = terminalRate.getCreditCardFeeHigh();
                                editText.setSelection(creditCardFeeHigh != null ? creditCardFeeHigh.length() : 0);
                                break;
                            } else {
                                break;
                            }
                        case 1598:
                            // Type "20" supplies both T1 ranges and pre-fills each T1 input with
                            // its high bound.
                            if (tradeType.equals("20")) {
                                BigDecimal bigDecimal2 = null;
                                this.t1DebitFeeLow = terminalRate.getDebitCardFeeLow() != null ? new BigDecimal(terminalRate.getDebitCardFeeLow()) : null;
                                this.t1DebitFeeHigh = terminalRate.getDebitCardFeeHigh() != null ? new BigDecimal(terminalRate.getDebitCardFeeHigh()) : null;
                                this.t1CreditFeeLow = terminalRate.getCreditCardFeeLow() != null ? new BigDecimal(terminalRate.getCreditCardFeeLow()) : null;
                                if (terminalRate.getCreditCardFeeHigh() != null) {
                                    bigDecimal2 = new BigDecimal(terminalRate.getCreditCardFeeHigh());
                                }
                                this.t1CreditFeeHigh = bigDecimal2;
                                TextView textView6 = (TextView) findViewCached(ViewIds.tvRangeT1Debit);
                                textView6.setText("[" + terminalRate.getDebitCardFeeLow() + "%~" + terminalRate.getDebitCardFeeHigh() + "%]");
                                TextView textView7 = (TextView) findViewCached(ViewIds.tvRangeT1Credit);
                                textView7.setText("[" + terminalRate.getCreditCardFeeLow() + "%~" + terminalRate.getCreditCardFeeHigh() + "%]");
                                ((EditText) findViewCached(ViewIds.etT1Debit)).setText(terminalRate.getDebitCardFeeHigh());
                                ((EditText) findViewCached(ViewIds.etT1Credit)).setText(terminalRate.getCreditCardFeeHigh());
                                break;
                            } else {
                                break;
                            }
                        case 1629:
                            if (tradeType.equals("30")) {
                                BigDecimal bigDecimal3 = null;
                                // Type "30" supplies the T0 rate and single-fee ranges, which the
                                // submit handler and isT0SingleFeeInRange read.
                                this.t0CreditFeeLow = terminalRate.getCreditCardFeeLow() != null ? new BigDecimal(terminalRate.getCreditCardFeeLow()) : null;
                                this.t0CreditFeeHigh = terminalRate.getCreditCardFeeHigh() != null ? new BigDecimal(terminalRate.getCreditCardFeeHigh()) : null;
                                this.t0SingleFeeLow = terminalRate.getDebitCardWithdrawFeeLow() != null ? new BigDecimal(terminalRate.getDebitCardWithdrawFeeLow()) : null;
                                if (terminalRate.getDebitCardWithdrawFeeHigh() != null) {
                                    bigDecimal3 = new BigDecimal(terminalRate.getDebitCardWithdrawFeeHigh());
                                }
                                this.t0SingleFeeHigh = bigDecimal3;
                                TextView textView8 = (TextView) findViewCached(ViewIds.tvRangeT0);
                                textView8.setText("[" + terminalRate.getCreditCardFeeLow() + "%~" + terminalRate.getCreditCardFeeHigh() + "%]");
                                TextView textView9 = (TextView) findViewCached(ViewIds.tvRangeT0Single);
                                textView9.setText("[" + terminalRate.getDebitCardWithdrawFeeLow() + "~" + terminalRate.getDebitCardWithdrawFeeHigh() + "]");
                                ((EditText) findViewCached(ViewIds.etSingeTakeCashServiceFee)).setText(String.valueOf(terminalRate.getCreditCardWithdrawFee()));
                                ((EditText) findViewCached(ViewIds.etT0Rate)).setText(terminalRate.getCreditCardFeeHigh());
                                EditText editText2 = (EditText) findViewCached(ViewIds.etT0Rate);
                                String creditCardFeeHigh2 = terminalRate.getCreditCardFeeHigh();
                                editText2.setSelection(creditCardFeeHigh2 != null ? creditCardFeeHigh2.length() : 0);
                                break;
                            } else {
                                break;
                            }
                        case 1632:
                            if (tradeType.equals("33")) {
                                // The remaining types only show a fee value and set no bounds.
                                TextView textView10 = (TextView) findViewCached(ViewIds.tvFlashPayRate);
                                textView10.setText(String.valueOf(terminalRate.getCreditCardFee()));
                                break;
                            } else {
                                break;
                            }
                        case 1660:
                            if (tradeType.equals("40")) {
                                // Types "40" and "50" write to the same view, so whichever comes
                                // later in the list is what shows.
                                textView = (TextView) findViewCached(ViewIds.tvScanCodeRate);
                                textView.setText(String.valueOf(terminalRate.getCreditCardFee()));
                                break;
                            } else {
                                break;
                            }
                        case 1691:
                            if (tradeType.equals("50")) {
                                textView = (TextView) findViewCached(ViewIds.tvScanCodeRate);
                                textView.setText(String.valueOf(terminalRate.getCreditCardFee()));
                                break;
                            } else {
                                break;
                            }
                        case 1815:
                            if (tradeType.equals("90")) {
                                textView = (TextView) findViewCached(ViewIds.tvUnionPayRate);
                                textView.setText(String.valueOf(terminalRate.getCreditCardFee()));
                                break;
                            } else {
                                break;
                            }
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(int i2, int i3, Intent intent) {
        super.onActivityResult(i2, i3, intent);
        // -1 is Activity.RESULT_OK, so a cancelled picker changes nothing.
        if (i3 == -1) {
            // 200 is the request code used when the terminal picker is opened from initViews.
            if (i2 == 200) {
                // A missing extra sets both fields to null. That gives an empty devNos, and no
                // range query is sent.
                this.terminalList = intent != null ? intent.getParcelableArrayListExtra("terminal_list") : null;
                this.deviceType = intent != null ? intent.getStringExtra("deviceType") : null;
                RelativeLayout relativeLayout = (RelativeLayout) findViewCached(ViewIds.relLyoutT0);
                ViewExtKt.show(relativeLayout);
                LinearLayout linearLayout = (LinearLayout) findViewCached(ViewIds.linT0Card);
                ViewExtKt.show(linearLayout);
                LinearLayout linearLayout2 = (LinearLayout) findViewCached(ViewIds.linT0Range);
                ViewExtKt.show(linearLayout2);
                // The rest repeats the selection handling in setupAgentWeb: it refills devNos,
                // labels the selector and queries the ranges for the new terminals.
                this.devNos.clear();
                List<TerminalsInOrgResponse> list = this.terminalList;
                if (list != null) {
                    for (TerminalsInOrgResponse terminal : list) {
                        this.devNos.add(terminal.getDevNo());
                    }
                }
                if (!this.devNos.isEmpty()) {
                    if (this.devNos.size() > 1) {
                        TextView textView = (TextView) findViewCached(ViewIds.tvSelectTerminal);
                        textView.setText(this.devNos.get(0) + "...");
                        CommonResponse<UserInfo> userInfo = UserCache.INSTANCE.getUserInfo();
                        if (userInfo != null) {
                            UserInfo result = userInfo.getResult();
                            if (result != null) {
                                String orgId = result.getOrgId();
                                if (orgId != null) {
                                    TerminalRatePresenter presenter = this.presenter;
                                    if (presenter != null) {
                                        presenter.queryRateRange(new MerchantRateRangeRequest(null, orgId, this.devNos));
                                    }
                                }
                            }
                        }
                    } else {
                        TextView textView2 = (TextView) findViewCached(ViewIds.tvSelectTerminal);
                        textView2.setText(String.valueOf(this.devNos.get(0)));
                        CommonResponse<UserInfo> userInfo2 = UserCache.INSTANCE.getUserInfo();
                        if (userInfo2 != null) {
                            UserInfo result2 = userInfo2.getResult();
                            if (result2 != null) {
                                String str = result2.getOrgId();
                                if (str != null) {
                                    TerminalRatePresenter presenter = this.presenter;
                                    if (presenter != null) {
                                        presenter.queryRateRange(new MerchantRateRangeRequest(null, str, this.devNos));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * These static accessors let the anonymous listeners in initViews read the activity's fields
     * and validators.
     */
    public static final String getDeviceType$p(ModifyTerminalRateActivity modifyTerminalRateActivity) {
        return modifyTerminalRateActivity.deviceType;
    }

    public static final BigDecimal getT1CreditFeeHigh$p(ModifyTerminalRateActivity modifyTerminalRateActivity) {
        return modifyTerminalRateActivity.t1CreditFeeHigh;
    }

    public static final BigDecimal getT1CreditFeeLow$p(ModifyTerminalRateActivity modifyTerminalRateActivity) {
        return modifyTerminalRateActivity.t1CreditFeeLow;
    }

    public static final BigDecimal getT1DebitFeeHigh$p(ModifyTerminalRateActivity modifyTerminalRateActivity) {
        return modifyTerminalRateActivity.t1DebitFeeHigh;
    }

    public static final BigDecimal getT1DebitFeeLow$p(ModifyTerminalRateActivity modifyTerminalRateActivity) {
        return modifyTerminalRateActivity.t1DebitFeeLow;
    }

    public static final BigDecimal getYxCreditFeeHigh$p(ModifyTerminalRateActivity modifyTerminalRateActivity) {
        return modifyTerminalRateActivity.yxCreditFeeHigh;
    }

    public static final BigDecimal getYxCreditFeeLow$p(ModifyTerminalRateActivity modifyTerminalRateActivity) {
        return modifyTerminalRateActivity.yxCreditFeeLow;
    }

    public static final TerminalRatePresenter getPresenter(ModifyTerminalRateActivity modifyTerminalRateActivity) {
        return modifyTerminalRateActivity.presenter;
    }

    public static final BigDecimal getT0CreditFeeLow$p(ModifyTerminalRateActivity modifyTerminalRateActivity) {
        return modifyTerminalRateActivity.t0CreditFeeLow;
    }

    public static final BigDecimal getT0CreditFeeHigh$p(ModifyTerminalRateActivity modifyTerminalRateActivity) {
        return modifyTerminalRateActivity.t0CreditFeeHigh;
    }

    /**
     * The submit handler reads this on every click, so it sees the value setupAgentWeb set.
     */
    public static final boolean isBypassLimits$p(ModifyTerminalRateActivity modifyTerminalRateActivity) {
        return modifyTerminalRateActivity.bypassLimits;
    }

    public static final ArrayList getDevNos$p(ModifyTerminalRateActivity modifyTerminalRateActivity) {
        return modifyTerminalRateActivity.devNos;
    }

    /**
     * The submit handler validates the yx single fee through this accessor, which delegates to
     * isYxSingleFeeInRange.
     */
    public static final boolean isValidYxSingleFee$p(ModifyTerminalRateActivity modifyTerminalRateActivity, String str) {
        return modifyTerminalRateActivity.isYxSingleFeeInRange(str);
    }

    /**
     * The submit handler validates the T0 single fee through this accessor, which delegates to
     * isT0SingleFeeInRange.
     */
    public static final boolean isValidT0SingleFee$p(ModifyTerminalRateActivity modifyTerminalRateActivity, String str) {
        return modifyTerminalRateActivity.isT0SingleFeeInRange(str);
    }
}
